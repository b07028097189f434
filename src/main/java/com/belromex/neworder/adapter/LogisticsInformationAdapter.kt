/*
 * Lists LogisticsData entries as a time and a detail text, drawing the row at layout position 0 in
 * black and every other row in the 999999 grey.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.neworder.R
import com.belromex.neworder.bean.LogisticsData

class LogisticsInformationAdapter(data: MutableList<LogisticsData>) : BaseQuickAdapter<LogisticsData, BaseViewHolder>(R.layout.item_logistics_information, data) {
    override fun convert(holder: BaseViewHolder, item: LogisticsData) {
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.time
        holder.itemView.findViewById<TextView>(R.id.tv_detail).text = item.context

        // Both branches set colours because a recycled holder keeps the colour it last had; for
        // example, a view first used at position 3 and then bound at position 0 switches from grey
        // to black.
        if (holder.layoutPosition == 0) {
            // Colours are resolved through the application context's resources, not through the
            // row's own context.
            holder.itemView.findViewById<TextView>(R.id.tv_time).setTextColor(appContext.resources.getColor(R.color.black))
            holder.itemView.findViewById<TextView>(R.id.tv_detail).setTextColor(appContext.resources.getColor(R.color.black))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_time).setTextColor(appContext.resources.getColor(R.color.color999999))
            holder.itemView.findViewById<TextView>(R.id.tv_detail).setTextColor(appContext.resources.getColor(R.color.color999999))

        }
    }
}
