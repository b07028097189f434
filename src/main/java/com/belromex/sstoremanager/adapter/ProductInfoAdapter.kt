/*
 * Binds ProductInfo items into a row layout chosen by the caller, loading the product image with
 * Glide and writing the title, price and product number into text views. Taps on the delete button
 * go to whatever child click listener the caller sets on the adapter.
 */
package com.belromex.sstoremanager.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.sstoremanager.R

class ProductInfoAdapter(layoutResId: Int, data: MutableList<ProductInfo>)
    :BaseQuickAdapter<ProductInfo,BaseViewHolder>(layoutResId,data) {
    init {
        addChildClickViewIds(R.id.ibptkv_ib_product_del)
    }
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // Loading into the ImageView target replaces any earlier request on that recycled view.
        Glide.with(holder.itemView)
            .load(item.product_img)
            .into(holder.getView<ImageView>(R.id.ibptkv_iv_product_pic))

        holder.setText(R.id.ibptkv_txt_product_title,item.product_title)
        holder.setText(R.id.ibptkv_txt_product_price,item.sell_price)
        holder.setText(R.id.ibptkv_txt_store_num,item.product_psn)
        holder.setText(R.id.ibptkv_txt_product_title,item.product_title)
        holder.setText(R.id.ibptkv_txt_product_title,item.product_title)
    }
}
