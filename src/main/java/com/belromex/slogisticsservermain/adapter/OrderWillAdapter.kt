/*
 * Shows each OrderWillBean as a row with its accept time and remark. The first adapter position is
 * drawn in black and all later rows in a lighter gray.
 */
package com.belromex.slogisticsservermain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.OrderWillBean
import kotlinx.android.synthetic.main.item_order_will_detail.view.*

class OrderWillAdapter(data: MutableList<OrderWillBean>) :
    BaseQuickAdapter<OrderWillBean, BaseViewHolder>(R.layout.item_order_will_detail, data) {
    override fun convert(holder: BaseViewHolder, item: OrderWillBean) {
        holder.itemView.tv_time.text = item.acceptTime
        holder.itemView.tv_address.text = item.remark
        // Colors are set in both branches so that a recycled holder moved away from position 0
        // does not keep black text.
        if (holder.adapterPosition == 0) {
            holder.itemView.tv_time.setTextColor(appContext.resources.getColor(R.color.black))
            holder.itemView.tv_address.setTextColor(appContext.resources.getColor(R.color.black))
        } else {
            holder.itemView.tv_time.setTextColor(appContext.resources.getColor(R.color.color999999))
            holder.itemView.tv_address.setTextColor(appContext.resources.getColor(R.color.color999999))
        }
    }
}
