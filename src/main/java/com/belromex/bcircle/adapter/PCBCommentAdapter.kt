/*
 * Renders each top-level CommentBean as a row and nests its replies in a CommentChildAdapter
 * inside rv_child, hiding that list when there are none. Reply taps and touches on the nested list
 * go to FCBDetailActivity: if its input panel is showing (isShow), the tap only closes it;
 * otherwise tapping another user's reply opens the panel with a REPLY CommentConfig. Replies by
 * the current user, whose id is read from MmkvHelper under "userId", do nothing.
 */
package com.belromex.bcircle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.CommentConfig
import com.belromex.bcircle.ui.FCBDetailActivity
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.utils.setCircleImageUrl

class PCBCommentAdapter(activity: FCBDetailActivity, data: MutableList<CommentBean>) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment, data) {

    var myActivity: FCBDetailActivity? = activity

    init {
        // Registers tv_comment so that taps on the comment text reach BaseQuickAdapter's
        // child-click listener rather than the item-click listener.
        addChildClickViewIds(R.id.tv_comment)
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_comment).text = item.content
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.time
        holder.itemView.findViewById<ImageView>(R.id.iv_head).setCircleImageUrl(item.headImg)
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        if (item.list != null && item.list.size > 0) {
            holder.itemView.findViewById<RecyclerView>(R.id.rv_child).visible()
            val adapter = CommentChildAdapter(item.list)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_child).adapter = adapter
            adapter.setOnItemClickListener { _, _, commentPosition ->
                when {
                    myActivity!!.isShow -> {
                        myActivity!!.updateEditTextBodyVisible(View.GONE, null)
                    }
                    // Only replies by someone other than the stored user can be answered; with no
                    // else branch, tapping your own reply is ignored.
                    !userId.equals(item.list[commentPosition].userId) -> {
                        val config = CommentConfig()
                        // The row index plus one; for example, a comment bound at adapter position
                        // 2 gets circlePosition 3.
                        config.circlePosition = getItemPosition(item) + 1
                        config.commentPosition = commentPosition
                        config.commentType = CommentConfig.Type.REPLY
                        config.replyUser = item.list[commentPosition].title
                        config.commentId = item.list[commentPosition].noteId
                        config.userId = item.list[commentPosition].userId
                        myActivity!!.updateEditTextBodyVisible(View.VISIBLE, config)
                    }
                }
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.rv_child).gone()
        }
        //触摸评论列表时收起输入框
        holder.itemView.findViewById<RecyclerView>(R.id.rv_child)
            .setOnTouchListener { _, _ ->
                if (myActivity!!.isShow) {
                    myActivity!!.updateEditTextBodyVisible(View.GONE, null)
                    return@setOnTouchListener true
                }
                false
            }
    }
}
