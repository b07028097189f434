/*
 * Binds product rows for a live-stream goods list into the item_live_goods layout, with one
 * convert call per row shown. The price and its companion view hide when the price string is
 * exactly "0". The buy and explain buttons depend on the app flavour and on isVideoB. Taps on
 * those two buttons go to the adapter's child-click listener, not the row click.
 */
package com.belromex.cgoods.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.cgoods.R
import com.belromex.common.bean.ProductInfo
import com.belromex.res.utils.setRoundImageUrl

class LiveGoodListAdapter(isVideo: Boolean) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_live_goods, null) {
    /**
     * Read on every bind, so a change only affects rows bound after it.
     */
    var isVideoB: Boolean = isVideo

    init {
        addChildClickViewIds(R.id.tv_buy, R.id.tv_explain)
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        holder.itemView.findViewById<ImageView>(R.id.iv_head)
            .setRoundImageUrl(item.product_img, 10)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.product_title
        //商品价格
        if (item.sell_price == "0") {
            // The price is compared as text, so "0" hides it but "0.00" stays visible; the price
            // text below is still set in both cases.
            holder.itemView.findViewById<TextView>(R.id.tv_price).invisible()
            holder.itemView.findViewById<TextView>(R.id.tv).invisible()

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_price).visible()
            holder.itemView.findViewById<TextView>(R.id.tv).visible()
        }

        holder.itemView.findViewById<TextView>(R.id.tv_price).text = item.sell_price

        holder.itemView.findViewById<TextView>(R.id.tv_num).text = item.product_psn
        holder.itemView.findViewById<TextView>(R.id.tv_rank).text = item.index_id.toString()
        // The supplier app removes both buttons with gone, so no space is kept for them. Otherwise
        // video mode shows only buy, and any other mode shows buy and explain.
        if (isSupplierApp(appContext)) {
            holder.itemView.findViewById<TextView>(R.id.tv_buy).gone()
            holder.itemView.findViewById<TextView>(R.id.tv_explain).gone()
        } else {
            if (isVideoB) {
                holder.itemView.findViewById<TextView>(R.id.tv_buy).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_explain).gone()
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_buy).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_explain).visible()
            }
        }
    }
}
