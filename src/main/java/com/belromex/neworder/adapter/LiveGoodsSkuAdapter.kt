/*
 * Binds each live-order SKU into a row by writing its color and size into two text views, with no
 * click handling and no other state.
 */
package com.belromex.neworder.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.LiveOrderSkuBean

class LiveGoodsSkuAdapter : BaseQuickAdapter<LiveOrderSkuBean, BaseViewHolder>(R.layout.item_order_live_child_sku){
    override fun convert(holder: BaseViewHolder, item: LiveOrderSkuBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_color).text = item.color
        holder.itemView.findViewById<TextView>(R.id.tv_size).text = item.size
    }
}
