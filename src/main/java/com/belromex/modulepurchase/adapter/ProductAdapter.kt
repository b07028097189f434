/*
 * Draws the products inside one supplier offer; OfferAdapter passes the list into the constructor,
 * and each row shows the product image, title, and price with its unit.
 */
package com.belromex.modulepurchase.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.modulepurchase.R

class ProductAdapter(data: MutableList<ProductInfo>) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_demand_material_layout, data) {

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        Glide.with(context).load(item.product_img)
            .into(holder.itemView.findViewById<ImageView>(R.id.idml_iv_material_img))
        holder.itemView.findViewById<TextView>(R.id.idml_tv_material_name).text =
            item.product_title
        // Plain concatenation: a sell_price of 12.5 and a unit_name of 米 give 12.5元/米.
        holder.itemView.findViewById<TextView>(R.id.idml_tv_material_price).text =
            item.sell_price + "元/" + item.unit_name
    }
}
