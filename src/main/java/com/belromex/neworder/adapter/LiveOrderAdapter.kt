/*
 * Binds each live order into a row showing its shop name as the title, above a nested list that
 * holds that order's SKU entries.
 */
package com.belromex.neworder.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.LiveOrderBean

class LiveOrderAdapter : BaseQuickAdapter<LiveOrderBean, BaseViewHolder>(R.layout.item_order_live){
    override fun convert(holder: BaseViewHolder, item: LiveOrderBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text= item.shopName
        // A new nested adapter is built and attached on every bind, so a recycled row always shows
        // the current item's skuList.
        var adapter = LiveOrderGoodsAdapter()
        adapter.setList(item.skuList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter = adapter
    }
}
