/*
 * Lists store promotions, one row per StorePromotionInfo, showing each one's title and product
 * count.
 */
package com.belromex.ssalemanager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.viewholder.StorePromotionViewHolder

class StorePromotionAdapter(layoutResId: Int, data: MutableList<StorePromotionInfo>)
    :BaseQuickAdapter<StorePromotionInfo, StorePromotionViewHolder>(layoutResId, data){

    override fun convert(holder: StorePromotionViewHolder, item: StorePromotionInfo) {
        holder.promotionTitle.text = item.title
        // text needs a CharSequence, so the Int count is converted to a string first.
        holder.productNum.text = item.productNum.toString()
    }

}
