/*
 * Binds each WillBean to one row of a timeline list, showing its state name, creation time and
 * context text. The row at adapter position 0 is styled as the current entry: its top connector
 * line is hidden, its dot is blue and its text is dark. Every later row shows the connector, a
 * gray dot and muted text colors.
 */
package com.belromex.slogisticsservermain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.WillBean
import kotlinx.android.synthetic.main.item_order_will_new.view.*

class NewWillAdapter(data: MutableList<WillBean>) :
    BaseQuickAdapter<WillBean, BaseViewHolder>(R.layout.item_order_will_new, data) {

    override fun convert(holder: BaseViewHolder, item: WillBean) {
        holder.itemView.tv_state.text = item.stateName
        holder.itemView.tv_time.text = item.createTime
        holder.itemView.tv_address.text = item.context
        // Both branches set every styled view because holders are recycled. Without the else
        // branch, a holder first drawn at position 0 would keep its blue dot and hidden line when
        // reused further down.
        if (holder.adapterPosition == 0) {
            holder.itemView.line_top.invisible()
            holder.itemView.view_point.setBackgroundResource(R.drawable.blue_point_bg)
            holder.itemView.tv_state.setTextColor(appContext.resources.getColor(R.color.color4A90E2))
            holder.itemView.tv_time.setTextColor(appContext.resources.getColor(R.color.black))
            holder.itemView.tv_address.setTextColor(appContext.resources.getColor(R.color.black))
        } else {
            holder.itemView.line_top.visible()
            holder.itemView.view_point.setBackgroundResource(R.drawable.gray_point_bg)
            holder.itemView.tv_state.setTextColor(appContext.resources.getColor(R.color.colorDEDEDE))
            holder.itemView.tv_time.setTextColor(appContext.resources.getColor(R.color.color666666))
            holder.itemView.tv_address.setTextColor(appContext.resources.getColor(R.color.color666666))
        }
    }
}
