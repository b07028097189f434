/*
 * Lists chosen material products with image, title, price, a 元/unit suffix and product number, and
 * lets every row delete itself from the adapter.
 */
package com.belromex.modulepurchase.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.modulepurchase.R

class MaterialInfoAdapter :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_choose_material_layout) {

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        Glide.with(context)
            .load(item.product_img)
            .error(R.drawable.ic_default_image)
            .placeholder(R.drawable.ic_default_image)
            .into(holder.getView<ImageView>(R.id.icml_iv_product_pic))

        holder.setText(R.id.icml_txt_title, item.product_title)
        holder.setText(R.id.icml_tv_material_price, item.sell_price)
        // The unit text is built separately from the price, for example 元/米 for unit_name 米.
        holder.setText(R.id.icml_tv_material_unit, "元/${item.unit_name}")
        holder.setText(R.id.icml_tv_material_psn, item.product_psn)

        // Removal uses the bound item rather than a position, and the listener is set again on
        // each bind, so a reused row removes the product it currently shows.
        holder.getView<View>(R.id.icml_iv_delete).setOnClickListener { this.remove(item) }
    }
}
