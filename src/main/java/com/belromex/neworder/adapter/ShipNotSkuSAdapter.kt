/*
 * Shows one line per ShipModel: color, size and saleNum in one label ending with the "未发" caption,
 * and tooutNum as text in the separate tv_num view.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipModel

class ShipNotSkuSAdapter(data: MutableList<ShipModel>) :
    BaseQuickAdapter<ShipModel, BaseViewHolder>(R.layout.item_ship_sku_s, data) {
    override fun convert(holder: BaseViewHolder, item: ShipModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_sku).text =
            "颜色:${item.colorName} 尺码:${item.sizeName}  数量:${item.saleNum}  未发:"
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = item.tooutNum.toString()
    }
}
