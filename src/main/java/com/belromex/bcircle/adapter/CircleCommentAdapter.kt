/*
 * Renders each comment of a circle post as one styled line made of the commenter's name, an
 * optional reply target, and then the comment text.
 */
package com.belromex.bcircle.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CircleCommentBean

class CircleCommentAdapter(data: MutableList<CircleCommentBean>)
    : BaseQuickAdapter<CircleCommentBean, BaseViewHolder>(R.layout.item_circle_comment, data) {

    override fun convert(holder: BaseViewHolder, item: CircleCommentBean) {
        // Without a friendName the line reads "name: comment"; for example, realName A and comment
        // hi give "A: hi", with the colour call following the name.
        if (item.friendName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_comment).text = SpanUtils(appContext)
                    .append(item.realName)
                    .setForegroundColor(context.resources.getColor(R.color.color4A90E2))
                    .append(": ")
                    .append(item.comment)
                    .create()
        } else {
            // A friendName turns the line into a reply; for example, A, B and hi give "A回复B: hi",
            // with a colour call after each name.
            holder.itemView.findViewById<TextView>(R.id.tv_comment).text = SpanUtils(appContext)
                    .append(item.realName)
                    .setForegroundColor(context.resources.getColor(R.color.color4A90E2))
                    .append("回复")
                    .append(item.friendName)
                    .setForegroundColor(context.resources.getColor(R.color.color4A90E2))
                    .append(": ")
                    .append(item.comment)
                    .create()
        }

    }

}
