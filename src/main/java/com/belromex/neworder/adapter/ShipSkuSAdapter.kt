/*
 * Fills each item_ship_sku_s row from a ShipModel with the color, size and sale quantity, plus the
 * shipped count.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipModel

/**
 * Description  发货结算的adapter
 */
class ShipSkuSAdapter(data: MutableList<ShipModel>) :
    BaseQuickAdapter<ShipModel, BaseViewHolder>(R.layout.item_ship_sku_s, data) {
    override fun convert(holder: BaseViewHolder, item: ShipModel) {
        // The text ends with the shipped label, so tv_num, filled next, reads as its value.
        holder.getView<TextView>(R.id.tv_sku).text= "颜色:"+item.colorName +" 尺码:"+ item.sizeName+"  数量:"+item.saleNum+"  已发:"
        holder.getView<TextView>(R.id.tv_num).text=item.outNum.toString()
    }
}
