/*
 * Binds each ShopAdvertBean to an item_search_store row, loading showImg into the top ImageView
 * through setRoundImageUrl and putting shopName in a TextView.
 */
package com.belromex.search.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.search.R
import com.belromex.search.bean.ShopAdvertBean

/**
 * 店铺广告适配器
 */
class ShopAdvertAdapter(data: MutableList<ShopAdvertBean>) :
    BaseQuickAdapter<ShopAdvertBean, BaseViewHolder>(R.layout.item_search_store, data) {

    /**
     * Both views are set on every bind, because recycled rows would otherwise keep the previous
     * item's content.
     */
    override fun convert(holder: BaseViewHolder, item: ShopAdvertBean) {
        holder.itemView.findViewById<ImageView>(R.id.iv_top)
            .apply {
                setRoundImageUrl(this, item.showImg, 10)
            }

        holder.itemView.findViewById<TextView>(R.id.tv_name)
            .apply {
                text = item.shopName
            }
    }
}
