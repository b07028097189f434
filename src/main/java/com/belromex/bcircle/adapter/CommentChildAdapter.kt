/*
 * Renders one reply under a comment, showing its name, time, avatar and text. When the reply is
 * addressed to another user (friendName is set), the text becomes a span with a reply label, that
 * user's name in a highlight colour, then a colon and the content.
 */
package com.belromex.bcircle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CommentChildBean
import com.belromex.res.utils.setCircleImageUrl
import kotlinx.android.synthetic.main.item_comment_child.view.*

class CommentChildAdapter(data: MutableList<CommentChildBean>) : BaseQuickAdapter<CommentChildBean,
        BaseViewHolder>(R.layout.item_comment_child, data) {
    init {
        addChildClickViewIds(R.id.tv_comment)
    }
    override fun convert(holder: BaseViewHolder, item: CommentChildBean) {
        holder.itemView.tv_name.text = item.title
        holder.itemView.tv_time.text = item.time
        // Clears the avatar when there is no URL, so a recycled row does not keep showing the
        // previous reply's image.
        if (!item.headImg.isNullOrEmpty())
            holder.itemView.iv_head.setCircleImageUrl(item.headImg)
        else
            holder.itemView.iv_head.setImageDrawable(null)
        // A null or empty friendName means a direct reply, shown as plain content without any
        // span.
        if (item.friendName.isNullOrEmpty()) {
            holder.itemView.tv_comment.text = item.content
        } else {
            holder.itemView.tv_comment.text = SpanUtils(appContext).
            append("回复 ").
            append(item.friendName)
                .setForegroundColor(context.resources.getColor(R.color.color4A90E2))
                    .append(": ").append(item.content).create()
        }
    }
}
