/*
 * Binds each Shop to a row showing its name over a nested goods list, built as a fresh
 * LiveOrderConfirmGoodsAdapter from proList on every bind; tapping the name opens the store route.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Shop

class LiveOrderConfirmAdapter(data: MutableList<Shop>) : BaseQuickAdapter<Shop, BaseViewHolder>(R.layout.item_order_live_shop_confirm, data) {
    override fun convert(holder: BaseViewHolder, item: Shop) {
        holder.itemView.findViewById<TextView>(R.id.tv_shop).text = item.shopName
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter = LiveOrderConfirmGoodsAdapter(item.proList)
        holder.itemView.findViewById<TextView>(R.id.tv_shop).setOnClickListener {
            // The shopId is turned into text by string interpolation before it is passed as the
            // route's shopId extra.
            ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", "${item.shopId}").navigation()
        }
    }
}
