/*
 * Binds each Model to a row showing its colour name above a nested list of sizes taken from the
 * item's sizeList.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Model

class LiveOrderConfirmColorAdapter(data: MutableList<Model>) : BaseQuickAdapter<Model, BaseViewHolder>(R.layout.item_order_live_confirm_color, data) {
    override fun convert(holder: BaseViewHolder, item: Model) {
        holder.itemView.findViewById<TextView>(R.id.tv_color).text = item.colorName
        // A new child adapter is made on every bind, so a recycled row never shows the previous
        // item's sizes.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_sku).adapter = LiveOrderConfirmSkuAdapter(item.sizeList)
    }

}
