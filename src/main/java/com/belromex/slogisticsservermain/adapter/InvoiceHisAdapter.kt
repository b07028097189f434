/*
 * Binds InvoiceGoodsListBean entries into item_invoice_history_new rows, showing the outDate, the
 * total, out and to-out counts, and a nested list of the entry's outList goods. tv_logistics is
 * registered as a child click view so the base adapter can report taps on it.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.InvoiceGoodsListBean

class InvoiceHisAdapter(data: MutableList<InvoiceGoodsListBean>)
    :BaseQuickAdapter<InvoiceGoodsListBean, BaseViewHolder>(R.layout.item_invoice_history_new,data) {

    init {
        addChildClickViewIds(R.id.tv_logistics)
    }

    override fun convert(holder: BaseViewHolder, item: InvoiceGoodsListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.outDate
        holder.itemView.findViewById<TextView>(R.id.tv_total).text = item.totalNum.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_out).text = item.outNum.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_toout).text = item.toOutnum.toString()
        // A fresh InvoiceLookAdapter is attached on every bind, replacing whatever inner adapter
        // the recycled row held, so the nested list always matches this entry's outList.
        val skuAdapter = InvoiceLookAdapter(item.outList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter = skuAdapter
    }
}
