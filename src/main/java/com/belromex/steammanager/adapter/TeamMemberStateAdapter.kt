/*
 * Binds each team member's state record to a row. The row shows a circle-cropped avatar loaded
 * with Glide, the user and role names, and three counts for today, this week and in total.
 */
package com.belromex.steammanager.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.TeamMemberStateDataInfo

class TeamMemberStateAdapter(data: MutableList<TeamMemberStateDataInfo>) :
    BaseQuickAdapter<TeamMemberStateDataInfo, BaseViewHolder>(
        R.layout.item_team_member_state_data_view,
        data
    ) {


    override fun convert(holder: BaseViewHolder, item: TeamMemberStateDataInfo) {
        Glide.with(context)
            .load(item.headImg)
            .placeholder(R.drawable.ic_default_image)
            .circleCrop()
            .into(holder.getView<ImageView>(R.id.itmsdv_iv_head))

        holder.setText(R.id.itmsdv_txt_name, item.userName)
        holder.setText(R.id.itmsdv_txt_role, item.roleName)
        // Each count is converted to a string before setText, so it is shown as text rather than
        // passed to the overload that takes an integer resource id.
        holder.setText(R.id.itmsdv_txt_today, item.todayNum.toString())
        holder.setText(R.id.itmsdv_txt_week, item.weekNum.toString())
        holder.setText(R.id.itmsdv_txt_total, item.allNum.toString())
    }
}
