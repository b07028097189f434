/*
 * Binds each ShipOut entry to an item_sale_goods_s row with image, title, product number and unit
 * price. It also nests the entry's modelList in rv_goods through SaleSelSkuSAdapter.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipOut
import com.belromex.res.utils.setRoundImageUrl
import kotlinx.android.synthetic.main.item_sale_goods_s.view.*

class SaleSelGoodsSAdapter(data: MutableList<ShipOut>) : BaseQuickAdapter<ShipOut, BaseViewHolder>(R.layout.item_sale_goods_s, data = data) {

    override fun convert(holder: BaseViewHolder, item: ShipOut) {
        holder.itemView.apply {
            iv_goods.setRoundImageUrl(item.productImg, radius = 5)
            tv_goods.text = item.productTitle
            tv_no.text = item.productPsn
            tv_price.text = "¥" + item.sellPrice
            // The nested adapter is replaced on every bind, so a reused row lists this item's
            // models rather than the previous one's.
            rv_goods.adapter = SaleSelSkuSAdapter(item.modelList)
        }
    }

}
