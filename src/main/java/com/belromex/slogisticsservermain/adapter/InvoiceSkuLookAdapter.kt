/*
 * Shows a read-only Model row: colour, size, sold and shipped counts in one label, with the
 * outstanding tooutNum in its own view.
 */
package com.belromex.slogisticsservermain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.Model
import kotlinx.android.synthetic.main.item_invoice_sku_look.view.*

class InvoiceSkuLookAdapter(data:MutableList<Model>) :
    BaseQuickAdapter<Model, BaseViewHolder>(R.layout.item_invoice_sku_look,data) {

    override fun convert(holder: BaseViewHolder, item: Model) {
        // The label ends with the owed tag, and the owed amount itself is written to tv_num below.
        holder.itemView.tv_sku.text="颜色:"+item.colorName+"  尺码:"+item.sizeName+"  数量:"+item.saleNum.toString()+"  已发:"+item.outNum.toString()+"  欠:"
        holder.itemView.tv_num.text=item.tooutNum.toString()
    }

}
