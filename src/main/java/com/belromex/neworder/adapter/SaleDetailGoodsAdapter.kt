/*
 * Binds each Out entry to an item_saledetail_goods row: image, title, product number, unit price,
 * a nested list of color and size lines, and the piece count with its subtotal.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Out
import com.belromex.res.utils.setRoundImageUrl
import kotlinx.android.synthetic.main.item_saledetail_goods.view.*

class SaleDetailGoodsAdapter(data: MutableList<Out>) : BaseQuickAdapter<Out, BaseViewHolder>(R.layout.item_saledetail_goods, data = data) {

    override fun convert(holder: BaseViewHolder, item: Out) {
        holder.itemView.apply {
            iv_goods.setRoundImageUrl(item.productImg, radius = 5)
            tv_goods.text = item.productTitle
            tv_no.text = item.productPsn
            tv_price.text = "¥"+item.sellPrice
            // A new nested adapter is built on every bind from this item's modelList, so a reused
            // row shows only this item's lines.
            rv_goods.adapter = SaleDetailGoodsSkuAdapter(item.modelList)
            tv_num.text = "共"+item.totalNum+"件 小计:"
            tv_total.text = "¥"+item.totalPrice
        }
    }
}
