/*
 * Binds a collected-product row: picture, shop name, title, price and a collect checkbox. Taps on
 * ask-price, to-store and the checkbox are only registered here. They reach whatever child-click
 * listener the owner sets on the adapter, which must also keep the item's collect flag in step
 * with the checkbox.
 */
package com.belromex.smaterialmarket.adapter

import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R

import jp.wasabeef.glide.transformations.BlurTransformation

class MaterialCollectAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(
    R.layout.item_collect_good_layout
) {

    init {
        addChildClickViewIds(R.id.icgl_txt_ask_price,R.id.icgl_txt_to_store,R.id.icgl_cb_collect_product)
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // Products that are not shown get a blurred picture and the VIP-only mark
        if(item.is_show() == 0){
            Glide.with(context).load(item.product_img)
                .placeholder(R.drawable.ic_default_image)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(holder.getView<ImageView>(R.id.icgl_iv_product_pic))
            // setGone with false makes the VIP-only mark visible; any is_show() value other than 0
            // takes the plain branch and hides it.
            holder.setGone(R.id.icgl_iv_vip_only,false)

        }else{
            Glide.with(context).load(item.product_img)
                .placeholder(R.drawable.ic_default_image)
                .into(holder.getView<ImageView>(R.id.icgl_iv_product_pic))
            holder.setGone(R.id.icgl_iv_vip_only,true)
        }
        holder.setText(R.id.icgl_txt_store_name,item.shop_name)
        holder.setText(R.id.icgl_txt_product_title,item.product_title)
        holder.setText(R.id.icgl_txt_product_price,item.sell_price)
        // Set on every bind so a recycled row never keeps the previous item's check state; only 1
        // counts as collected, and any other value leaves it unchecked.
        holder.getView<CheckBox>(R.id.icgl_cb_collect_product).isChecked = item.is_collect() ==1
    }
}
