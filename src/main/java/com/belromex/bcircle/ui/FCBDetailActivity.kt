/*
 * Shows one article's detail screen: a header with title, author, date, rich-text body and read
 * and like counts, then a list of comments, plus a bottom bar for posting a comment or replying to
 * one. initView wires the list, header and listeners and asks FCBVM for the detail and the comment
 * list; createObserver fills the header and list as LiveData results arrive. Sending calls
 * commentArticle, and any result of that call reloads the comment list. A global layout listener
 * infers the keyboard height from the visible window frame, hides the input bar when the keyboard
 * closes, and scrolls the selected item above the bar. peopleId and noteId carry the reply target
 * from updateEditTextBodyVisible to the send button and are cleared after sending or hiding.
 */
package com.belromex.bcircle.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.PCBCommentAdapter
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.vm.FCBVM
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.utils.toast
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.callback.SimpleImageFixCallback
import kotlinx.android.synthetic.main.activity_fcb_detail.*

class FCBDetailActivity : BaseVmActivity<FCBVM>(){
    override fun layoutId(): Int {
        return R.layout.activity_fcb_detail
    }
    private lateinit var adapter: PCBCommentAdapter
    private var layoutManager: LinearLayoutManager? = null
    // Read from the intent extra "articleId" and also copied into circleId, which is used for the
    // comment list and posting comments.
    var articleId:String?=""
    private var circleId = ""
    // Like count from the last detail load, used to show the incremented count after a successful
    // like.
    var goodNum = 0
    // Last keyboard height computed by the layout listener; the listener does nothing unless the
    // new height differs from this.
    private var currentKeyboardH = 0
    private var editTextBodyHeight = 0
    private var selectCircleItemH = 0
    private var selectCommentItemOffset = 0
    private var screenHeight = 0
    // Reply target for the open input bar; null when commenting on the article itself or when the
    // bar is hidden.
    private var commentConfig: CommentConfig? = null
    // Together with noteId, empty means the next send is a top-level comment; non-empty values
    // make it a reply to that user's item.
    private var peopleId = ""
    private var noteId = ""
    // True while the input bar and keyboard are up; list taps and item clicks then only close the
    // bar.
    var isShow = false
    var userId = ""
    var scrollToLast = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init()

        toolbar.setNavigationOnClickListener { onBackPressed() }
        RichText.initCacheDir(this)
        articleId=intent.getStringExtra("articleId")

        circleId= articleId!!
        mViewModel!!.getFCBDetail(articleId!!)
        smart.setEnableRefresh(false)
        smart.setEnableLoadMore(false)
        userId = MmkvHelper.getInstance().getObject("userId", String::class.java) as String
        val list = ArrayList<CommentBean>()
        layoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = layoutManager
        adapter = PCBCommentAdapter(this, list)
        addHead()
        rv_list.adapter = adapter
        setViewTreeObserver()
        // circlePosition is position + 1 because the header view occupies layout position 0, so
        // the value can be passed directly to scrollToPositionWithOffset.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (isShow) {
                updateEditTextBodyVisible(View.GONE, null)
                return@OnItemClickListener
            }
            // Clicking an item written by the current user opens no reply bar.
            if (userId != list[position].userId) {
                val config = CommentConfig()
                config.circlePosition = position + 1
                config.commentPosition = 0
                config.commentType = CommentConfig.Type.PUBLIC
                config.replyUser = list[position]?.title
                config.commentId = list[position]?.noteId
                config.userId = list[position]?.userId
                updateEditTextBodyVisible(View.VISIBLE, config)
            }
        })
        // Returning true consumes the touch, so a tap that closes the bar does not also scroll or
        // click the list.
        rv_list.setOnTouchListener { v, event ->
            if (isShow) {
                updateEditTextBodyVisible(View.GONE, null)
                true
            } else false
        }
        tv_send.setOnClickListener {
            val content = et_send.text.toString().trim()
            if (content.isEmpty()) {
                toast("请输入评论内容")
                return@setOnClickListener
            }
            // True only for a top-level comment, since replies leave peopleId or noteId set.
            scrollToLast = peopleId.isEmpty()&& noteId.isEmpty()
            mViewModel!!.commentArticle(circleId, content, peopleId, noteId)
            KeyBroadUtils.hideKeyboard(this)
            // The reply target is cleared after the request is issued, so the next send defaults
            // to a top-level comment.
            et_send.setText("")
            peopleId = ""
            noteId = ""
        }


        // The loading-state service wraps the refresh layout; its reload callback retries only the
        // comment list, not the article detail.
        LoadSir.getDefault().register(smart, Callback.OnReloadListener { mViewModel!!.commentList(circleId) }).let {
            loadSir = it
        }
        mViewModel!!.commentList(circleId)
    }

    fun addHead() {
        // Passing rv_list as parent with attachToRoot false gives the header correct layout params
        // while leaving attachment to the adapter.
        val view = layoutInflater.inflate(R.layout.layout_fcb_head, rv_list, false)
        adapter.addHeaderView(view)
        // References are kept so createObserver can fill the header when detail data arrives.
        tv_like = view.findViewById(R.id.tv_like)
        tv_content = view.findViewById(R.id.tv_content)
        tv_title = view.findViewById(R.id.tv_title)
        tv_name = view.findViewById(R.id.tv_name)
        tv_time = view.findViewById(R.id.tv_time)
        tv_read = view.findViewById(R.id.tv_read)
        tv_comment = view.findViewById(R.id.tv_comment)
        tv_like?.setOnClickListener {
            mViewModel!!.toGoodArt(articleId!!)
        }
        tv_comment?.setOnClickListener {
            updateEditTextBodyVisible(View.VISIBLE,null);
        }
    }
    var tv_like: TextView? = null
    var tv_content: TextView?=null
    var tv_title:TextView?=null
    var tv_name:TextView?=null
    var tv_time:TextView?=null
    var tv_read:TextView?=null
    var tv_comment:TextView?=null


    // Renders the article body as rich text into the header's content view; image load failures
    // are only printed.
    fun initContent(str:String){
        RichText.from(str).showBorder(false).fix(object : SimpleImageFixCallback() {
            override fun onFailure(holder: ImageHolder, e: Exception) {
                super.onFailure(holder, e)
                e.printStackTrace()
            }
        }).done {

        }.into(tv_content)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases RichText resources tied to this activity.
        RichText.clear(this)
    }

    override fun createObserver() {
        // On success the header fields are filled and goodNum is remembered for the like observer.
        mViewModel!!.fcbDetailData.observe(this, Observer {
            parseState(it, {
                tv_title?.text=it.title
                tv_name?.text=it.author
                tv_time?.text=it.showDate
                initContent(it.content)
                tv_read?.text="阅读 ${it.readNum}"
                tv_like?.text="赞 ${it.goodNum}"
                goodNum=it.goodNum
            })
        })
        (mViewModel as FCBVM).goodData.observe(this, Observer {
            parseState(it, {
               // "1" means the like was accepted; the label shows goodNum + 1 instead of
               // refetching, and any other value is treated as already liked.
               if("1"==it){
                  tv_like?.text="赞 ${goodNum+1}"
               }else{
                   toast("你已经点过赞了")
               }
            })
        })
        // Reacts to every commentArticle result without checking success, reloading the list each
        // time.
        mViewModel!!.commentData.observe(this, Observer {
            mViewModel!!.commentList(circleId)
        })
        mViewModel!!.commentListData.observe(this, Observer { it ->
            parseState(it, {
                loadSir?.showSuccess()
                adapter.setList(it)
            })
        })

    }
    private fun setViewTreeObserver() {
        val swipeRefreshLayoutExtra =
                smart
        val swipeRefreshLayoutExtaObserver = swipeRefreshLayoutExtra.viewTreeObserver
        swipeRefreshLayoutExtaObserver.addOnGlobalLayoutListener {
            val r = Rect()
            smart.getWindowVisibleDisplayFrame(r)
            val statusBarH = getStatusBarHeight() //状态栏高度
            val screenH = smart.rootView.height
            if (r.top != statusBarH) {
                //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                r.top = statusBarH
            }
            // Keyboard height is the root height minus the visible window height, e.g. root 2000,
            // visible top 60, bottom 1200 gives 2000 - 1140 = 860; with no keyboard, bottom 2000
            // gives 60.
            val keyboardH = screenH - (r.bottom - r.top)
            if (keyboardH == currentKeyboardH) { //有变化时才处理，否则会陷入死循环
                return@addOnGlobalLayoutListener
            }
            currentKeyboardH = keyboardH
            screenHeight = screenH //应用屏幕的高度
            editTextBodyHeight = cl_comment.height
            // Anything under 150 pixels, such as the status-bar-sized 60 above, counts as the
            // keyboard being closed.
            if (keyboardH < 150) { //说明是隐藏键盘的情况
                updateEditTextBodyVisible(View.GONE, null)
                return@addOnGlobalLayoutListener
            }
            //偏移listview
            isShow = true
            // Runs after the keyboard opens, when currentKeyboardH and editTextBodyHeight are
            // known, so the offset places the selected item just above the input bar.
            if (layoutManager != null && commentConfig != null) {
                layoutManager!!.scrollToPositionWithOffset(commentConfig!!.circlePosition, getListviewOffset(commentConfig))
            }
        }
    }
    /**
     * 评论框显示后,需要移动列表
     */
    private fun getListviewOffset(commentConfig: CommentConfig?): Int {
        if (commentConfig == null) return 0
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headerview除外。
        val listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - toolbar.height
        return if (commentConfig.commentType == CommentConfig.Type.REPLY) { //回复评论的情况
            listviewOffset + selectCommentItemOffset
        } else { //评论动态
            listviewOffset
        }
    }

    // The config is stored and measured before showing, so the layout listener triggered by the
    // keyboard can scroll with fresh measurements; a null config when showing keeps the current
    // reply target.
    fun updateEditTextBodyVisible(visibility: Int, commentConfig: CommentConfig?) {
        this.commentConfig = commentConfig
        measureCircleItemHighAndCommentItemOffset(commentConfig)
        if (View.VISIBLE == visibility) {
            cl_comment.visible()
            et_send.requestFocus()
            //弹出键盘
            isShow = true
            KeyBroadUtils.showSoftInput(this, et_send)
            if (commentConfig != null) {
                et_send.hint = "回复" + commentConfig.replyUser
                peopleId = commentConfig.userId
                noteId = commentConfig.commentId
            }
        } else if (View.GONE == visibility) {
            // Hiding also resets the reply target and hint, so a later send without choosing an
            // item is a top-level comment.
            cl_comment.gone()
            isShow = false
            KeyBroadUtils.hideKeyboard(this)
            peopleId = ""
            noteId = ""
            et_send.hint="说点什么"
        }
    }
    /**
     * 测量偏移量
     */
    private fun measureCircleItemHighAndCommentItemOffset(commentConfig: CommentConfig?) {
        if (commentConfig == null) return
        val firstPosition = layoutManager!!.findFirstVisibleItemPosition()
        //只能返回当前可见区域（列表可滚动）的子项
        val selectCircleItem = layoutManager!!.getChildAt(commentConfig.circlePosition - firstPosition)
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.height
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            val commentLv = selectCircleItem!!.findViewById<View>(R.id.rv_child) as RecyclerView
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                var selectCommentItem: View? = commentLv.getChildAt(commentConfig.commentPosition)
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0
                    // Walks up from the comment view to the list item, adding at each level the
                    // gap between the child's bottom and the parent's height, giving the comment's
                    // distance from the item's bottom.
                    do {
                        val subItemBottom = selectCommentItem!!.bottom
                        selectCommentItem = selectCommentItem.parent as View
                        if (selectCommentItem != null) {
                            selectCommentItemOffset += (selectCommentItem.height - subItemBottom)
                        }
                    } while (selectCommentItem != null && selectCommentItem !== selectCircleItem)
                }
            }
        }
    }
    private fun getStatusBarHeight(): Int {
        // Looks up the system status bar dimension by name; returns 0 when the resource is absent.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is closed whenever the screen stops being visible.
        KeyBroadUtils.hideKeyboard(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyBroadUtils.hideKeyboard(this)
    }
}
