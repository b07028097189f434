/*
 * Binds home menu entries, showing each title with its icon drawn above the text. A count badge
 * appears only on the entry titled 客户下单, reading the shared count field, and notifyCount updates
 * that field and then redraws every row.
 */
package com.belromex.shome.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.shome.R
import com.belromex.shome.bean.HomeMenuBean

class HomeMenuAdapter(data: MutableList<HomeMenuBean>) :
    BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_home_menu_layout, data) {
    override fun convert(holder: BaseViewHolder, item: HomeMenuBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_menu).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_menu)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.resId, 0, 0)
        // Badge visibility is set on every bind because RecyclerView reuses holders, and a reused
        // view could otherwise keep an old badge.
        if (item.title == "客户下单"){
            // Zero or negative counts hide the badge; for example, count 3 shows "3".
            if (count > 0){
                holder.itemView.findViewById<TextView>(R.id.tv_count).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_count).text = count.toString()
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_count).gone()
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_count).gone()
        }
    }
    var count = 0
    fun notifyCount(count: Int){
        this.count = count
        notifyDataSetChanged()
    }
}
