/*
 * Lists the products of a store promotion, using the layout supplied by the caller. Glide loads
 * each product image, and the text fields are filled through the views held by
 * PromotionProductViewHolder.
 */
package com.belromex.ssalemanager.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.viewholder.PromotionProductViewHolder

class PromotionProductAdapter (layoutResId: Int, data: MutableList<StorePromotionInfo.Product>)
    : BaseQuickAdapter<StorePromotionInfo.Product, PromotionProductViewHolder>(layoutResId, data){

    init {
        // Registering the delete button sends its taps to the adapter's child-click listener along
        // with the row position, so the caller can remove that product.
        addChildClickViewIds(R.id.ippv_ib_product_del)
    }
    override fun convert(holder: PromotionProductViewHolder, item: StorePromotionInfo.Product) {
        // Glide.with(itemView) ties the image request to the lifecycle of that view.
        Glide.with(holder.itemView).load(item.productImg).into(holder.productPic)
        holder.productTitle.text = item.productTitle
        holder.productPrice.text = item.sellPrice
        holder.storeNum.text = item.productPsn
    }

}
