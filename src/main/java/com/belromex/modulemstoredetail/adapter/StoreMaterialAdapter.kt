/*
 * Binds each ProductInfo into a list row, loading product_img through Glide with a default
 * placeholder and filling the title and price text. The is_show flag picks between a blurred image
 * with the VIP-only badge and a plain image without it. The collect icon reflects is_collect and
 * is hidden when isMaterialApp() is true for the context.
 */
package com.belromex.modulemstoredetail.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.common.bean.ProductInfo
import com.belromex.modulemstoredetail.R

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.item_material_layout.view.*

class StoreMaterialAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_material_layout) {

    init {
        // Registering the collect icon lets the adapter route its taps to the child click
        // listener.
        addChildClickViewIds(R.id.iml_iv_subscriber)
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // Only is_show equal to 0 blurs the image (radius 25, sampling 3) and shows the VIP-only
        // badge; any other value shows the plain image and hides the badge.
        if (item.is_show == 0) {
            Glide.with(context)
                    .load(item.product_img)
                    .placeholder(R.drawable.ic_default_image)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3))).into(holder.itemView.iml_iv_material_img)
            holder.setGone(R.id.iml_iv_vip_only, false)
        } else {
            Glide.with(context)
                    .load(item.product_img)
                    .placeholder(R.drawable.ic_default_image).into(holder.itemView.iml_iv_material_img)
            holder.setGone(R.id.iml_iv_vip_only, true)
        }
        // Selected only when is_collect is exactly 1.
        holder.itemView.iml_iv_subscriber.isSelected = item.is_collect == 1
        holder.itemView.iml_iv_subscriber.visibility = if(context.isMaterialApp()){
            View.GONE
        }else{
            View.VISIBLE
        }
        holder.itemView.iml_tv_material_title.text = item.product_title
        // Example: sell_price 12 and unit_name "kg" give "12元/kg".
        holder.itemView.iml_tv_price.text = "${item.sell_price}元/${item.unit_name}"
    }
}
