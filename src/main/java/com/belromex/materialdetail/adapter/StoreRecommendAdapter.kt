/*
 * Fills rows of store-recommended products with a center-cropped image, the title, a price line
 * and the productPsn text.
 */
package com.belromex.materialdetail.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.StoreRecommendInfo

class StoreRecommendAdapter : BaseQuickAdapter<StoreRecommendInfo, BaseViewHolder>(R.layout.item_m_material_recommend_view) {

    override fun convert(holder: BaseViewHolder, item: StoreRecommendInfo) {
        Glide.with(holder.itemView).load(item.productImg).centerCrop().into(holder.getView<ImageView>(R.id.iv_material_image))

        holder.setText(R.id.tv_material_title, item.productTitle)

        // Example: sellPrice 12.5 with unitName 米 shows as "12.5 元/米". A null field would show as
        // the text "null".
        holder.setText(R.id.tv_material_price, "${item.sellPrice} 元/${item.unitName}")

        holder.setText(R.id.tv_material_type_name, item.productPsn)

    }
}
