/*
 * Binds each team customer to a row showing a circle-cropped avatar loaded with Glide, a display
 * name and a company name.
 */
package com.belromex.steammanager.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.TeamCustomerInfo

class TeamCustomerAdapter(data: MutableList<TeamCustomerInfo.Customer>) :
    BaseQuickAdapter<TeamCustomerInfo.Customer, BaseViewHolder>(R.layout.item_team_custom_view, data) {


    override fun convert(holder: BaseViewHolder, item: TeamCustomerInfo.Customer) {
        Glide.with(context)
            .load(item.headImg)
            .placeholder(R.drawable.ic_default_image)
            .circleCrop()
            .into(holder.getView<ImageView>(R.id.itcv_iv_head))
        // Uses the show name unless it is empty, in which case the nickname is shown. For example,
        // an empty showName with nickName "abc" displays "abc".
        holder.setText(R.id.itcv_txt_name, item.showName.ifEmpty { item.nickName })
        holder.setText(R.id.itcv_txt_store_name, item.companyName)
    }
}
