/*
 * Binds a list of users who liked a post: each row shows the user's avatar, made round by
 * `setCircleImageUrl` from `headImg`, then their real name and company name.
 */
package com.belromex.scirclemanager.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.bean.CircleLikeBean

class CircleLikeAdapter(data: MutableList<CircleLikeBean>) :
        BaseQuickAdapter<CircleLikeBean, BaseViewHolder>(R.layout.item_circle_like, data) {
    override fun convert(holder: BaseViewHolder, item: CircleLikeBean) {
        // The head image goes through a project extension that crops it into a circle.
        holder.itemView.findViewById<ImageView>(R.id.iv_head).setCircleImageUrl(item.headImg)

        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.realName
        holder.itemView.findViewById<TextView>(R.id.tv_shop).text = item.companyName
    }
}
