/*
 * Binds each top-level comment row (name, text, time and round avatar) and nests that comment's
 * replies in a child list driven by CommentChildAdapter. Reply taps and touches on the reply list
 * are routed through the hosting CircleCommentActivity. When its input box is showing (isShow),
 * they only close it. Otherwise, tapping another user's reply opens the box with a REPLY
 * CommentConfig describing which comment and reply it targets.
 */
package com.belromex.bcircle.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.ui.CircleCommentActivity
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.utils.setCircleImageUrl
import kotlinx.android.synthetic.main.item_comment.view.*

class CommentAdapter(activity: CircleCommentActivity, data: MutableList<CommentBean>) : BaseQuickAdapter<CommentBean,
        BaseViewHolder>(R.layout.item_comment, data) {

    var myActivity: CircleCommentActivity? = activity

    init {
        // Registers tv_comment for child-click callbacks; no handler for them is set in this
        // class.
        addChildClickViewIds(R.id.tv_comment)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.itemView.tv_name.text = item.title
        holder.itemView.tv_comment.text = item.content
        holder.itemView.tv_time.text = item.time
        holder.itemView.iv_head.setCircleImageUrl(item.headImg)
        // Reads the current user's id from MMKV storage on every bind, to compare against each
        // reply's author below.
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // A null or empty reply list hides the nested list entirely.
        if (item.list != null && item.list.size > 0) {
            holder.itemView.rv_child.visible()
            // Creates a fresh child adapter on every bind, so a recycled row never keeps the
            // previous comment's replies.
            val commentChildAdapter = CommentChildAdapter(item.list)
            holder.itemView.rv_child.adapter = commentChildAdapter
            commentChildAdapter.setOnItemClickListener { _, _, commentPosition ->
                if (myActivity!!.isShow) {
                    myActivity!!.updateEditTextBodyVisible(View.GONE, null)
                } else {
                    // Replying to one's own comment is not offered
                    if (!userId.equals(item.list[commentPosition].userId)) {
                        val config = CommentConfig().apply {
                            // circlePosition is the parent comment's adapter position and
                            // commentPosition the tapped reply's index; for example, the second
                            // reply under the fourth comment gives 3 and 1.
                            circlePosition = getItemPosition(item)
                            this.commentPosition = commentPosition
                            commentType = CommentConfig.Type.REPLY
                            replyUser = item.list[commentPosition].title
                            commentId = item.list[commentPosition].noteId
                            this.userId = item.list[commentPosition].userId
                        }
                        myActivity!!.updateEditTextBodyVisible(View.VISIBLE, config)
                    }
                }
            }
        } else
            holder.itemView.rv_child.gone()
        // Returning true consumes the touch, so touching the reply list while the input is open
        // only hides it; returning false lets normal scrolling and clicks go through.
        holder.itemView.rv_child.setOnTouchListener { _, _ ->
            if (myActivity!!.isShow) {
                myActivity!!.updateEditTextBodyVisible(View.GONE, null)
                true
            } else {
                false
            }
        }
    }
}
