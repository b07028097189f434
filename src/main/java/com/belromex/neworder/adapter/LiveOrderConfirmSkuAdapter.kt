/*
 * Fills one row per Size with its name, quantity, unit price and line total, the innermost level
 * of the nested confirm lists.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Size

class LiveOrderConfirmSkuAdapter(data: MutableList<Size>) : BaseQuickAdapter<Size, BaseViewHolder>(R.layout.item_order_live_confirm_sku, data) {
    override fun convert(holder: BaseViewHolder, item: Size) {
        holder.itemView.findViewById<TextView>(R.id.tv_s).text = item.sizeName
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = item.skuNum.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "¥${item.skuPrice}"
        // totalPrice is shown as it arrives and is not worked out from skuNum and skuPrice here;
        // both prices get a ¥ prefix.
        holder.itemView.findViewById<TextView>(R.id.tv_total).text = "¥${item.totalPrice}"

    }

}
