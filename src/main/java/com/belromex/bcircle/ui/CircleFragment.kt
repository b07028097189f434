/*
 * Shows a paged feed of circle posts for one circleType. Each post offers follow, like, share,
 * media preview and a product link, and a comment bar stays above the soft keyboard. newInstance
 * stores circleType in the arguments, onCreate reads it back, and initView loads page 1 through
 * CircleMainVM. createObserver routes results to refreshList or addMoreList and replaces a single
 * post after a comment. A comment tap fills a CommentConfig and opens the bar; a global layout
 * listener on cl_root then measures the keyboard and scrolls that post above the bar. circleId,
 * circlePos and peopleId carry the comment target from the tap to the send click and the post
 * reload. shopId and productId carry a product from the link tap to the chat screen.
 */
package com.belromex.bcircle.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.CircleAdapter
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.vm.CircleMainVM
import com.belromex.common.bean.MemberInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.ShareFragment
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.res.utils.toast
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_circle.*
import org.greenrobot.eventbus.EventBus

/**
 * Key shared by newInstance, which writes it, and onCreate, which reads it back.
 */
private const val ARG_CIRCLE_TYPE = "circleType"

class CircleFragment: BaseVmFragment<CircleMainVM>() {

    companion object {
        @JvmStatic
        fun newInstance(circleType: Int) = CircleFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_CIRCLE_TYPE, circleType)
            }
        }
    }

    private var api: IWXAPI? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Built once with an empty list when the fragment is constructed; refreshList and addMoreList
     * fill it.
     */
    internal var  adapter: CircleAdapter = CircleAdapter(this, R.layout.item_buyer_circle_view, arrayListOf())
    //记录评论Item的位置,用于软键盘弹出的时候,listview需要向上滚动的距离
    private var selectCommentItemOffset: Int = 0
    /**
     * Set on each updateEditTextBodyVisible call and null after closing, so the layout listener
     * scrolls only while a tap target exists.
     */
    private var commentConfig:CommentConfig? = null
    /**
     * The noticeId of the post whose comment button was tapped, as a string; used by the send
     * click and the single-post reload.
     */
    var circleId : String=""
    //屏幕的高度
    private var screenHeight:Int = 0
    //编辑框的高度
    private var editTextBodyHeight:Int = 0
    //软键盘高度
    private var currentKeyboardH:Int = 0
    /**
     * Empty means a comment on the post; it is filled from CommentConfig.userId, which the comment
     * tap sets to an empty string.
     */
    var peopleId : String=""
    var scrollToLast = false
    private var circleType: Int =0
    var userId : String=""
    //选择的朋友圈Item高度
    private var selectCircleItemH:Int = 0
    var isShow : Boolean = false
    /**
     * Page counter: set back to 1 on refresh and retry, raised before each load-more, and lowered
     * again when that load fails.
     */
    private var currentPage = 1
    private var loadSir: LoadService<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments or a missing key both leave circleType at 0.
            circleType = it.getInt(ARG_CIRCLE_TYPE)
        }
    }

    override fun layoutId()= R.layout.fragment_circle

    /**
     * Adapter index of the post whose comment button was last tapped; the circleInfoData observer
     * redraws that row.
     */
    var circlePos : Int=0

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
        }.init()
        userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The LoadSir retry starts again from page 1.
        loadSir =  LoadSir.getDefault().register(fc_srl_content,   Callback.OnReloadListener {
            currentPage = 1
            mViewModel.getCircleData(circleType)
        } )
        initCircleListView()
        mViewModel.getCircleData(circleType)

        //发送按钮点击
        tv_send.setOnClickListener {
            val content :String= et_send.text.toString()
                .trim()
            if(content.isEmpty()){
                toast("请输入评论内容")
            }else{
                // noteId is passed as an empty string below, so a send is a comment on the post
                // named by circleId.
                scrollToLast = peopleId.isEmpty()
                //评论周边
                 mViewModel.commentCycle(circleId,content,peopleId,"")
                activity?.let { KeyBroadUtils.hideKeyboard(it) }
                et_send.setText("")
                peopleId=""
                // Reloads the commented post; its result replaces the row at circlePos in
                // createObserver.
                mViewModel.getCircleInfo(circleId)
            }

        }
        //隐藏软键盘
        fc_rv_theme_list.setOnTouchListener { v, event ->
            if (isShow) {
                // Returning true consumes the touch that closes the bar, so that gesture does not
                // scroll the feed.
                updateEditTextBodyVisible(View.GONE, null)
                return@setOnTouchListener true
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initCircleListView(){
        // Read once when the list is set up; the product link click below uses both values.
        val userType  = MmkvHelper.getInstance().getObject("userType", String::class.java)
        val userInfo  = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.tran_10_divider)!!)

        adapter.setOnItemChildClickListener { _, view, circlePosition ->
            when(view.id){
                //点击关注
                R.id.icv_tv_focus->{
                   // Follow state is toggled on every post with the same shopId, so isAttent 0
                   // becomes 1 on all of that shop's posts. The tapped post's new value is then
                   // sent.
                   for (item in adapter.data){
                       if(item.shopId==adapter.getItem(circlePosition).shopId){
                           item.isAttent= if (item.isAttent== 0) 1 else 0
                       }
                   }
                    // A full rebind is needed because several rows may have changed.
                    adapter.notifyDataSetChanged()
                    mViewModel.followStore(adapter.getItem(circlePosition).shopId, adapter.getItem(circlePosition).isAttent   )
                }
                //点击播放视频
                R.id.icv_fl_product_video_content->{
                    startActivity(
                        Intent(
                            requireContext(),
                            VideoPlayerActivity::class.java
                        ).putExtra("videoPath", adapter.getItem(circlePosition).videoUrl)
                    )

                }
                //点击查看图片
                R.id.icpv_iv_product_pic->{
                    //展示图片
                    val picList = arrayListOf<String>()
                    adapter.getItem(circlePosition).imgList.forEach {
                        picList.add(it.sourceImg)
                    }
                    val data = PictureDataInfo(picList , adapter.getItem(circlePosition).productTitle)
                    // The tapped image view's tag becomes the preview's start page; the cast
                    // requires that tag to hold an Int.
                    startActivity(
                        Intent(requireContext(), PicturePreviewActivity::class.java)
                            .putExtra("picturePreviewData", data)
                            .putExtra("currentPage", view.tag as Int)
                    )
                }
                //点击跳转商品详情
                R.id.icv_tv_link->{
                    // Posts without a productTitle do nothing. isShow == 1 opens the product
                    // detail. Otherwise, only a userType other than "1" with is_cert == 1 stores
                    // the shop and product and asks for the store's customer-service id, which
                    // chatIdData then turns into a chat.
                    if(adapter.getItem(circlePosition).productTitle.isNotEmpty()){

                        if(adapter.getItem(circlePosition).isShow==1){
                            ARouter.getInstance().build("/productDetail/productDetail")
                                .withString("productId",adapter.getItem(circlePosition).productId.toString()).navigation()
                        }else{
                            if(userType!="1"){
                                if(userInfo.is_cert==1){
                                    shopId = adapter.getItem(circlePosition).shopId.toString()
                                    productId = adapter.getItem(circlePosition).productId
                                    //查客服id
                                    mViewModel.getStoreCustomerServiceId(
                                        adapter.getItem(
                                            circlePosition
                                        ).shopId.toString()
                                    )
                                }
                            }
                        }

                    }
                }
                //点赞朋友圈
                R.id.icv_ll_like->{
                    // The like flag flips locally first (0 to 1 or back) and the row is redrawn,
                    // then the new value is sent.
                    if (adapter.getItem(circlePosition).isGood == 0){
                        adapter.getItem(circlePosition).isGood = 1
                    }else{
                        adapter.getItem(circlePosition).isGood = 0
                    }
                    adapter.notifyItemChanged(circlePosition)
                    mViewModel.likeCircle(adapter.getItem(circlePosition).noticeId , adapter.getItem(circlePosition).isGood  )
                }
                //分享朋友圈
                R.id.tv_share->{
                    // Posts with images go to ShareCircleActivity with the image list; text-only
                    // posts open ShareFragment, whose two WEIXIN options call share with type 0 or
                    // 1.
                    if (adapter.getItem(circlePosition).imgList.size > 0) {
                        val intent = Intent(activity, ShareCircleActivity::class.java)
                        intent.putExtra("title", adapter.getItem(circlePosition).noticeTitle)
                        intent.putExtra("noticeId", adapter.getItem(circlePosition).noticeId.toString())
                        intent.putExtra(
                            "livePic",
                            adapter.getItem(circlePosition).imgList as Serializable
                        )
                        startActivity(intent)
                    } else{
                        val fragment = ShareFragment()
                        fragment.setOnShareItemClickListener(object : ShareFragment.OnShareItemClickListener {
                            override fun onWeChatCircleClick() {
                                share(adapter.getItem(circlePosition),0)
                                fragment.dismiss()
                            }

                            override fun onWeChatFriendClick() {
                                share(adapter.getItem(circlePosition),1)
                                fragment.dismiss()
                            }

                            override fun onQQFriendClick() {

                            }

                            override fun onQQZoneClick() {

                            }
                        })
                        fragment.show(childFragmentManager, "dialog")
                    }

                }
                //评论朋友圈
                R.id.tv_comment->{
                    // circleId and circlePos are set even when this tap only closes an open bar.
                    circleId = adapter.getItem(circlePosition).noticeId.toString()
                    circlePos = circlePosition
                    if (isShow) {
                        updateEditTextBodyVisible(View.GONE, null)
                    } else {
                        val commentConfig=CommentConfig()
                        commentConfig.circlePosition = circlePosition
                        commentConfig.commentPosition = 0
                        commentConfig.commentType = CommentConfig.Type.PUBLIC
                        // An empty replyUser and userId give the hint "回复" and an empty peopleId,
                        // so the send is a comment on the post.
                        commentConfig.replyUser = ""
                        commentConfig.userId = ""
                        updateEditTextBodyVisible(View.VISIBLE, commentConfig)
                    }
                }
            }
        }
        (fc_rv_theme_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        fc_rv_theme_list.addItemDecoration(decoration)
        layoutManager = LinearLayoutManager(activity)
        fc_rv_theme_list.layoutManager = layoutManager
        fc_rv_theme_list.adapter = adapter
        setViewTreeObserver()
        /**
         * 刷新
         */
        fc_srl_content.setOnRefreshListener {
            // A pull-to-refresh reloads from page 1, and its result goes through refreshList.
            currentPage = 1
            mViewModel.getCircleData(circleType)
        }

        /**
         *加载更多
         */
        fc_srl_content.setOnLoadMoreListener {
            // The page is raised before the request, and the failure branch lowers it again. If
            // page 2 fails, currentPage returns to 1 and the next load-more asks for page 2 again.
            currentPage+=1
            mViewModel.getMoreCircleData(circleType,currentPage)
        }
    }
    internal fun share( item : CircleInfo,type:Int) {
        // The share is reported through shareCycle before the text-only ShareAction runs; type 0
        // targets WEIXIN_CIRCLE and any other value targets WEIXIN.
        mViewModel.shareCycle(item.noticeId.toString())
        ShareAction(activity)
         .withText(item.noticeTitle)
            .setPlatform(if (type==0) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN)
            .share()
    }
    override fun createObserver() {
        mViewModel.circleInfoListLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { circleInfoList ->
                    refreshList(circleInfoList)
            },{
                // finishRefresh(false) ends the refresh as failed, and the error message is then
                // shown.
                fc_srl_content.finishRefresh(false)
                ToastUtils.s(activity, it.errorMsg)
            })
        })
        mViewModel.moreCircleInfoListLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { circleInfoList ->
                addMoreList(circleInfoList)
            },{
                currentPage-=1
                fc_srl_content.finishLoadMore(false)
                ToastUtils.s(activity, it.errorMsg)
            })
        })
        //取客服ID
        mViewModel.chatIdData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
             //发起聊天
                val chatInfo= ChatInfo()
                // The customer-service id becomes the chat target; productId and shopId come from
                // the last product link tap.
                chatInfo.id= data
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", chatInfo)
                    .withInt("productId", productId)
                    .withString("shopId", shopId)
                    .navigation()

            },{
                ToastUtils.s(activity, it.errorMsg)
            })
        })
        //单个朋友圈信息
        mViewModel.circleInfoData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                adapter.data[circlePos] = data
                // Redraws the row at circlePos, just replaced by the reloaded post; this relies on
                // circlePos still pointing at the post from the comment tap.
                adapter.notifyItemChanged(circlePos)
            })
        })

    }

    /**
     * 加载更多
     */
    internal fun addMoreList(list: List<CircleInfo>) {
        // An empty page adds nothing, but load-more still finishes as successful.
        if (list.isNotEmpty()) {
            adapter.addData(list)
        }
        fc_srl_content.finishLoadMore(true)
    }

    /**
     *刷新
     */
    internal fun refreshList(list: List<CircleInfo>) {
        // An empty first page shows EmptyCallback and leaves the adapter's previous rows
        // unchanged.
        if (list.isNotEmpty()) {
            adapter.setList(list)
            loadSir?.showSuccess()
        } else {
            loadSir?.showCallback(EmptyCallback::class.java);
        }
        fc_srl_content.finishRefresh(true)
    }

    /**
     * 评论or回复框监听
     */
    private fun setViewTreeObserver() {
        cl_root.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    // The synthetic lookup yields null once the fragment's view is gone, and the
                    // pass is then skipped.
                    if (cl_root == null){
                        return
                    }
                    //获取当前界面可视部分
                    cl_root.getWindowVisibleDisplayFrame(r)
                    val statusBarHeight = getStatusBarHeight()
                    //获取屏幕的高度
                    val screenHeight = cl_root.rootView.height
                    // Forcing the top to the status bar height makes the keyboard height depend
                    // only on the visible bottom. Example: root 2000, status bar 60 and r.bottom
                    // 1200 give 2000 - (1200 - 60) = 860; with no keyboard, r.bottom 2000 gives
                    // 60.
                    if (r.top != statusBarHeight) {
                        r.top = statusBarHeight
                    }
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    val keyboardHeight =screenHeight- (r.bottom - r.top)
                    // Unchanged heights return early, so the scroll below runs once per keyboard
                    // change.
                    if (keyboardHeight == currentKeyboardH) {
                        return
                    }
                    currentKeyboardH = keyboardHeight
                    this@CircleFragment.screenHeight = screenHeight//应用屏幕的高度
                    editTextBodyHeight = cl_comment.height
                    // Heights under 150 px, like the 60 above, count as no keyboard and close the
                    // bar.
                    if (keyboardHeight < 150) {//说明键盘是隐藏状态
                        updateEditTextBodyVisible(View.GONE, null)
                        return
                    }
                    //偏移listview
                    isShow = true
                    // Scrolls only when both the layout manager and a tap target are present.
                    layoutManager?.let { commentConfig?.let { it1 ->
                        it.scrollToPositionWithOffset(it1.circlePosition, getListviewOffset(commentConfig)) }
                    }
                }
            })
    }


    /**
     * 计算listview需要移动的距离
     *
     * @param commentConfig
     * 为null时返回0
     * @return height
     */
    private fun getListviewOffset(commentConfig: CommentConfig?):Int {
        // Null gives 0. Otherwise the offset places the post's bottom just above the bar, with 70
        // dp standing for the top area. Example: screen 2000, post 300, keyboard 800, bar 120 and
        // 70 dp as 210 px give 570, so the post spans 570 to 870 below the list top.
        if (commentConfig == null)
            return 0
        //scrollToPositionWithOffset 第一个参数:代表条目索引
        //第二个参数:代表要显示的条目距离顶部多少像素
        var listviewOffset = (screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - ScreenUtils.dip2px(activity,70f))
        // Only REPLY configs add the comment row's distance from the post's bottom.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的时候
            listviewOffset += selectCommentItemOffset
        }
        return listviewOffset
    }
    /**
     * 更新评论输入框显示状态
     *
     * @param visibility
     */
    fun updateEditTextBodyVisible(visibility: Int, commentConfig: CommentConfig?) {
        this.commentConfig = commentConfig
        // Heights are measured before the keyboard opens, so the layout listener already has them.
        measureCircleItemHighAndCommentItemOffset(commentConfig)
        when (visibility) {
            View.VISIBLE -> {
                cl_comment.visible()
                et_send.requestFocus()
                isShow = true
                //弹出键盘
                activity?.run {
                    KeyBroadUtils.showSoftInput(this, et_send)
                }
                if(commentConfig != null){
                    et_send.hint= "回复" + commentConfig.replyUser
                    val peopleId = commentConfig.userId
                    this@CircleFragment.peopleId = peopleId
                }
                // Posts the string "hideBottom" on the default EventBus while the bar is open, and
                // "showBottom" when it closes.
                EventBus.getDefault().post("hideBottom")
            }
            View.GONE -> {
                cl_comment.gone()
                isShow = false
                //隐藏键盘
                activity?.let { KeyBroadUtils.hideKeyboard(it) }
                // Closing drops the reply target, so the next send is a comment on the post.
                peopleId=""
                et_send.hint = "说点什么"
                EventBus.getDefault().post("showBottom")
            }
        }
    }
    /**
     * 测量CircleItem 高度、评论item距离底部的距离(如果不是回复，则值为0)
     *
     * @param commentConfig
     */
    private fun measureCircleItemHighAndCommentItemOffset(commentConfig: CommentConfig?) {
        if (commentConfig == null)
            return

        // getChildAt counts from the first visible row: position 7 with first visible 5 reads
        // child 2. An off-screen post gives null, and selectCircleItemH then keeps its previous
        // value.
        val firstPosition = layoutManager!!.findFirstVisibleItemPosition()
        //只能返回当前可见区域（列表可滚动）的子项
        val selectCircleItem = layoutManager!!.getChildAt(commentConfig.circlePosition - firstPosition)

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.height
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的时候
            val commentLv = selectCircleItem!!.findViewById<RecyclerView>(R.id.rv_comment)
            // If getChildAt finds no visible comment row at commentPosition, the method returns
            // with selectCommentItemOffset unchanged.
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                var selectCommentItem: View? =
                    commentLv.getChildAt(commentConfig.commentPosition) ?: return
                //选择的commentItem距选择的CircleItem底部的距离
                selectCommentItemOffset = 0
                // Walks up from the comment row to the post view, adding each parent's height
                // minus the child's bottom. Example: a row bottom of 80 in a 200-high rv_comment
                // adds 120; an rv_comment bottom of 500 in a 600-high post adds 100, for 220 in
                // total.
                do {
                    val itemBottom = selectCommentItem!!.bottom
                    selectCommentItem = selectCommentItem.parent as View
                    if (selectCommentItem != null) {
                        selectCommentItemOffset += selectCommentItem.height - itemBottom
                    }
                } while (selectCommentItem != null && selectCommentItem != selectCircleItem)
            }
        }
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Reads the platform dimen status_bar_height; the result stays 0 when no resource id is
        // found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun lazyLoadData() {

    }


    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, provided it is still attached to an
        // activity.
        activity?.let { KeyBroadUtils.hideKeyboard(it) }
    }

    /**
     * Stored at the product link tap and read when the customer-service id arrives; productId
     * stays -1 until then.
     */
    var shopId: String? = null
    internal var productId :Int = -1

}
