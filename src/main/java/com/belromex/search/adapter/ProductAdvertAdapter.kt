/*
 * Binds each ProductAdvertBean to an item_search_goods row. It loads showImg through
 * setRoundImageUrl and fills the shop name, product title and main label into TextViews.
 */
package com.belromex.search.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.search.R
import com.belromex.search.bean.ProductAdvertBean

/**
 * 产品广告适配器
 */
class ProductAdvertAdapter(data: MutableList<ProductAdvertBean>) :
    BaseQuickAdapter<ProductAdvertBean, BaseViewHolder>(R.layout.item_search_goods, data) {

    init {
        // Registers these two view ids for child clicks once, at construction, so BaseQuickAdapter
        // forwards taps on them to the host's child-click listener.
        addChildClickViewIds(R.id.irpv_txt_to_store,R.id.irpv_txt_ask_price)
    }

    /**
     * BaseQuickAdapter calls this for each bound position on reused holders, so every view is
     * reassigned to avoid showing the previous item's data.
     */
    override fun convert(holder: BaseViewHolder, item: ProductAdvertBean) {
        holder.itemView.findViewById<ImageView>(R.id.iv_goods)
            .apply {
                setRoundImageUrl(this, item.showImg, 5)
            }

        holder.itemView.findViewById<TextView>(R.id.tv_store)
            .apply {
                text = item.shopName
            }

        holder.itemView.findViewById<TextView>(R.id.tv_content)
            .apply {
                text = item.productTitle
            }

        holder.itemView.findViewById<TextView>(R.id.tv_label)
            .apply {
                text = item.mainLabel
            }
    }
}
