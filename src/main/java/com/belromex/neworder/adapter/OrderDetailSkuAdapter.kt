/*
 * Binds one SKU line of an ordered good: a colour and size label and the sold count.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Sku

class OrderDetailSkuAdapter(data: MutableList<Sku>) :
    BaseQuickAdapter<Sku, BaseViewHolder>(R.layout.item_order_detail_sku,data) {

    override fun convert(holder: BaseViewHolder, item: Sku) {
        holder.itemView.findViewById<TextView>(R.id.tv_color).text = "颜色:"+item.colorName+" 尺码:"+item.sizeName
        // For example, saleNum 3 shows as "x3".
        holder.itemView.findViewById<TextView>(R.id.tv_num).text ="x"+item.saleNum.toString()


    }
}
