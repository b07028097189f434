/*
 * Shows the comments of one circle post, named by the "circleId" intent extra, with a send bar for
 * posting a comment or replying to a listed one. initView sets up the list, the send button and a
 * global layout listener, then asks CircleMainVM for the comments. createObserver reloads the
 * comments after each comment post result and binds each loaded list. Tapping another user's
 * comment fills a CommentConfig and opens the keyboard, and the layout listener then scrolls that
 * row above the send bar. peopleId and noteId carry the reply target from
 * updateEditTextBodyVisible to the send click, and both are cleared after sending or closing.
 */
package com.belromex.bcircle.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.CommentEmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.util.KeyBroadUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.CommentAdapter
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.vm.CircleMainVM
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_circle_comment.*

/**
 * 添加评论弹窗
 * */
class CircleCommentActivity : BaseVmActivity<CircleMainVM>() {
    // Lateinit: any access before initView assigns it throws UninitializedPropertyAccessException.
    internal lateinit var adapter: CommentAdapter
    internal var layoutManager: LinearLayoutManager?=null
    var userId = ""//联系人ID
    private var circleId = ""//圈子ID
    private var peopleId = ""//回复人员ID,如果回复评论需要传
    // When this and peopleId are both empty, the next send posts a top-level comment rather than a
    // reply.
    private var noteId = ""//回复评论ID

    private var screenHeight = 0 //屏幕高度
    private var editTextBodyHeight = 0 //评论栏高度
    private var currentKeyboardH = 0 //当前键盘高度
    private var selectCircleItemH = 0 //选中条目高度
    private var selectCommentItemOffset = 0 //选中条目之后点击效果所需的偏移量
    // Set on every updateEditTextBodyVisible call and null after closing, so the layout listener
    // only scrolls while a tap target exists.
    private var commentConfig: CommentConfig? = null//记录评论类型与id
    // True while the bar is open; item clicks and list touches then close the bar instead of
    // acting.
    var isShow = false

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }
        circleId = intent.getStringExtra("circleId")!!
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        smart.setEnableRefresh(false)
        smart.setEnableLoadMore(false)
        // Compared with each comment's userId in the click handler, so the user's own comments
        // never open a reply.
        userId = MmkvHelper.getInstance().getObject("userId", String::class.java) as String
        var commentList :MutableList<CommentBean> = mutableListOf()
        layoutManager = LinearLayoutManager(this)
        rv_list.layoutManager = layoutManager
        adapter = CommentAdapter(this, commentList)
        rv_list.adapter = adapter

        setViewTreeObserver()
        // With the bar open, any item tap just closes it; otherwise only a comment by another user
        // opens a reply to that row.
        adapter.setOnItemClickListener { _, _, circlePosition ->
            if (isShow){
                updateEditTextBodyVisible(View.GONE, null)
            }else if(!userId.equals(commentList[circlePosition].userId)){
            val commentConfig = CommentConfig()
            commentConfig.circlePosition = circlePosition
            // Type PUBLIC makes getListviewOffset skip selectCommentItemOffset, so only the row
            // height counts.
            commentConfig.commentPosition = 0
            commentConfig.commentType = CommentConfig.Type.PUBLIC
            commentConfig.replyUser = commentList[circlePosition].title
                commentConfig.commentId = commentList[circlePosition].noteId
                commentConfig.userId = commentList[circlePosition].userId
            updateEditTextBodyVisible(View.VISIBLE, commentConfig)
            }
        }
        // Returning true consumes the touch that closes the bar, so that gesture does not scroll
        // the list; false lets normal scrolling run.
        rv_list.setOnTouchListener { _, _ ->
            if (isShow) {
                updateEditTextBodyVisible(View.GONE, null)
                true
            } else {
                false
            }
        }

        //发送评论
        tv_send.setOnClickListener {
            var  text = et_send.text.toString().trim()
            if (text.isEmpty()){
                "请输入评论内容".toast()
            }else{
                //是否回复
                scrollToLast = peopleId.isEmpty()&&noteId.isEmpty()
                // scrollToLast is true only for a top-level send. The reply target is sent here
                // and cleared only afterwards, so the reset lines must stay after this call.
                mViewModel.commentCycle(circleId,text, peopleId, noteId)
                KeyBroadUtils.hideKeyboard(this)
                et_send.setText("")
                peopleId = ""
                noteId = ""
            }

        }

        loadSir = LoadSir.getDefault().register(smart) { mViewModel.commentList(circleId) }
        mViewModel.commentList(circleId)
    }

    var scrollToLast = false
    /**
     * 设置监听布局大小变化
     */
    private fun setViewTreeObserver() {
        val swipeRefreshLayoutRoot = smart.viewTreeObserver
        swipeRefreshLayoutRoot.addOnGlobalLayoutListener {
            val r = Rect()
            smart.getWindowVisibleDisplayFrame(r)
            val st = getStatusBarHeight()
            val screenHeight = smart.rootView.height
            // Forcing the top to the status bar height makes the keyboard height depend only on
            // the visible bottom. Example: root 2000, status bar 60 and r.bottom 1200 give 2000 -
            // (1200 - 60) = 860; with no keyboard, r.bottom 2000 gives 60.
            if (r.top != st) {
                r.top = st
            }
            val keyboardH = screenHeight - (r.bottom - r.top)
            // Layout passes that leave the height unchanged return early, so the scroll below runs
            // once per keyboard change.
            if (keyboardH == currentKeyboardH) {
                return@addOnGlobalLayoutListener
            }

            currentKeyboardH = keyboardH
            this.screenHeight = screenHeight
            editTextBodyHeight = cl_comment.height

            // Values under 150 px, like the 60 above, count as no keyboard and close the bar.
            if (keyboardH < 150) {//说明键盘是隐藏状态
                updateEditTextBodyVisible(View.GONE, null)
                return@addOnGlobalLayoutListener
            }
            isShow = true
            if (layoutManager!=null && commentConfig!=null){
                layoutManager!!.scrollToPositionWithOffset(commentConfig!!.circlePosition, getListviewOffset(commentConfig!!))
            }
        }
    }

    /**
     * 获取评论条目的偏移量,实现评论条目点击至键盘上面(EditText之上)
     */
    private fun getListviewOffset(commentConfig: CommentConfig?): Int {
        if (commentConfig == null) return 0
        // Places the row's bottom right above the send bar. Example: screen 2000, row 300,
        // keyboard 800, bar 120 and toolbar 150 give 630, so the row spans 630 to 930 below the
        // list top, and 930 + 150 + 120 + 800 = 2000.
        val listviewOffset = (screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - toolbar.height)
        return if (commentConfig!!.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset + selectCommentItemOffset
        } else listviewOffset
        //评论动态的情况
    }


    /**
     * 更新评论状态

     * @param visibility
     * *
     * @param commentConfig
     */
    fun updateEditTextBodyVisible(visibility: Int, commentConfig: CommentConfig?) {
        this.commentConfig = commentConfig
        // Measuring happens before the keyboard opens, so the layout listener already has the row
        // height when it computes the offset.
        measureCircleItemHighAndCommentItemOffset(commentConfig)
        if (View.VISIBLE == visibility) {
            et_send.requestFocus()
            isShow = true
            //弹出键盘
            KeyBroadUtils.showSoftInput(this,et_send)
            if (commentConfig!=null){
                // peopleId and noteId are filled here and read later by the send click.
                et_send.hint = "回复" + commentConfig.replyUser
                peopleId = commentConfig.userId
                noteId = commentConfig.commentId
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            isShow = false
            KeyBroadUtils.hideKeyboard(this)
            peopleId = ""
            noteId = ""
            et_send.hint = "说点什么"
        }
    }

    override fun layoutId(): Int = R.layout.activity_circle_comment

    /**
     * 测量偏移量
     */
    private fun measureCircleItemHighAndCommentItemOffset(commentConfig: CommentConfig?) {
        if (commentConfig == null)
            return
        // 1.第一个可见的itemView
        val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        // 2.选中的itemView
        val selectCircleItem = layoutManager!!.getChildAt(commentConfig.circlePosition - firstVisibleItemPosition)
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.height
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // 3.如果是回复评论",需要测量出commentItem在selectCircleItem中的偏移量
            val viewGroup = selectCircleItem!!.findViewById(R.id.rv_child) as RecyclerView ?:return
            val view = viewGroup.getChildAt(commentConfig.commentPosition)
            if (view != null) {
                selectCommentItemOffset = 0
                var parent = view
                // Walks up from the comment row to the selected item, adding each parent's height
                // minus the child's bottom. Example: a row bottom of 80 in a 200-high rv_child
                // adds 120; an rv_child bottom of 500 in a 600-high item adds 100, for 220 in
                // total.
                do {
                    val start = parent.bottom
                    parent = parent.getParent() as View
                    selectCommentItemOffset += parent.height - start
                } while (parent!==selectCircleItem)
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        // Reads the platform dimen status_bar_height; returns 0 when no resource id is found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onStop() {
        super.onStop()
        KeyBroadUtils.hideKeyboard(this)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyBroadUtils.hideKeyboard(this)
    }

    override fun createObserver() {
        // Any comment post result, whatever it holds, triggers a full reload of the list.
        mViewModel.commentData.observe(this, Observer {
            mViewModel.commentList(circleId)
        })

        mViewModel.commentListData.observe(this, Observer {
            parseState(it,{
                // An empty list shows CommentEmptyCallback and leaves the adapter data unchanged.
                if (it.isEmpty()){
                    loadSir?.showCallback(CommentEmptyCallback::class.java)

                }else{
                    loadSir?.showSuccess()
                    adapter.setList(it)
                    if (scrollToLast){
                        // Jumps to the last row after a top-level comment; with 5 comments that is
                        // position 4.
                        layoutManager!!.scrollToPosition(it.size-1)
                    }
                }
            })
        })
    }
}
