/*
 * Binds one row per ShipOut, showing a rounded product image, the title, productPsn and the sell
 * price after a yuan sign, plus a nested list of the product's models.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipOut
import com.belromex.res.utils.setRoundImageUrl

class ShipGoodsSAdapter(data: MutableList<ShipOut>) :
    BaseQuickAdapter<ShipOut, BaseViewHolder>(R.layout.item_ship_goods_s, data) {
    override fun convert(holder: BaseViewHolder, item: ShipOut) {
        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setRoundImageUrl(item.productImg, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_goods).text = item.productTitle
        holder.itemView.findViewById<TextView>(R.id.tv_no).text = item.productPsn
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "¥${item.sellPrice}"
        // Each bind creates a fresh ShipSkuSAdapter over item.modelList, so a recycled row always
        // lists the models of the item now bound to it.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter =
            ShipSkuSAdapter(item.modelList)
    }
}
