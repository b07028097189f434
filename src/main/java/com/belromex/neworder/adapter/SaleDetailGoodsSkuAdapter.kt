/*
 * Renders one line per DetailModel inside the nested rv_goods list of SaleDetailGoodsAdapter,
 * showing the color and size names and the outbound quantity.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.DetailModel
import kotlinx.android.synthetic.main.item_saledetail_goods_sku.view.*

class SaleDetailGoodsSkuAdapter(data: MutableList<DetailModel>) : BaseQuickAdapter<DetailModel, BaseViewHolder>(R.layout.item_saledetail_goods_sku, data = data) {

    override fun convert(holder: BaseViewHolder, item: DetailModel) {
        holder.itemView.apply {
            // For color Red and size M, the text reads "颜色:Red 尺码:M". A null name is written as
            // "null" by string concatenation.
            tv_sku.text = "颜色:"+item.colorName+" 尺码:"+item.sizeName
            tv_num.text = "x"+item.outNum
        }
    }
}
