/*
 * Fills each user row with a display name, mobile number and address. No list is passed to the
 * constructor.
 */
package com.belromex.slogisticsservermain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.UserSelectBean
import kotlinx.android.synthetic.main.item_order_user.view.*

class UserSelectAdapter : BaseQuickAdapter<UserSelectBean, BaseViewHolder>(R.layout.item_order_user) {
    override fun convert(holder: BaseViewHolder, item: UserSelectBean) {
        // Falls back to nickName when showName is null or empty; for example, a showName of ""
        // displays nickName.
        holder.itemView.tv_name.text = if (item.showName.isNullOrEmpty()) item.nickName else item.showName
        holder.itemView.tv_tel.text = item.mobile
        holder.itemView.tv_address.text = item.address
    }
}
