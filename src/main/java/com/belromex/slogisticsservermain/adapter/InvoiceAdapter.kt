/*
 * Binds each InvoiceGoodsBean into an item_invoice row that shows the product image, the title,
 * the price with a ¥ sign and a nested list of the item's modelList entries.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrlWithDef
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.InvoiceGoodsBean

class InvoiceAdapter(data: MutableList<InvoiceGoodsBean>)
    :BaseQuickAdapter<InvoiceGoodsBean, BaseViewHolder>(R.layout.item_invoice,data) {
    override fun convert(holder: BaseViewHolder, item: InvoiceGoodsBean) {
        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setRoundImageUrlWithDef(item.productImg,4)
        holder.itemView.findViewById<TextView>(R.id.tv_goods).text = item.productTitle
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "¥${item.sellPrice}"
        // A new InvoiceSkuAdapter is built and attached on every bind, so a recycled row's inner
        // list shows the current item's modelList and not the one from the item it held before.
        val skuAdapter = InvoiceSkuAdapter(item.modelList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter = skuAdapter
    }
}
