/*
 * Shows the given team members, each row with a round avatar, user name and role name.
 */
package com.belromex.im.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.im.R
import com.belromex.im.bean.TeamMemberInfo

class TeamMemberAdapter(data: MutableList<TeamMemberInfo>) : BaseQuickAdapter<TeamMemberInfo, BaseViewHolder>(R.layout.item_team_member_view, data) {
    override fun convert(holder: BaseViewHolder, item: TeamMemberInfo) {
        // The default image shows until the head image loads, and circleCrop trims the result to a
        // circle before it is placed in the avatar view.
        Glide.with(holder.itemView).load(item.headImg)
            .placeholder(R.drawable.ic_default_image)
            .circleCrop()
            .into(holder.getView<ImageView>(R.id.itmv_iv_head))
        holder.setText(R.id.itmv_txt_name, item.userName)
        holder.setText(R.id.itmv_txt_role, item.roleName)
    }
}
