/*
 * Binds ProductInfo entries to product cards showing the image, shop name, title, price and
 * collect checkbox. When is_show is 0 the image is blurred and the ismrpv_iv_vip_only view is
 * shown. Taps on three child views are routed to the adapter's child-click listener.
 */
package com.belromex.smaterialproductkind.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialproductkind.R
import jp.wasabeef.glide.transformations.BlurTransformation

class MaterialProductKindAdapter(data: MutableList<ProductInfo>) : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_s_material_rec_product_view, data) {

    init {
        // Registering these ids lets the child-click listener receive taps on the two text views
        // and on the collect checkbox.
        addChildClickViewIds(R.id.ismrpv_txt_ask_price, R.id.ismrpv_txt_to_store, R.id.ismrpv_cb_collect_product)
    }
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // When is_show is 0 the image loads through a blur transformation and ismrpv_iv_vip_only
        // is made visible; any other value loads the image plain and hides that view.
        if (item.is_show == 0){
            Glide.with(context)
                    .load(item.product_img)
                    .placeholder(R.drawable.ic_default_image)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                    .into(holder.getView<ImageView>(R.id.ismrpv_iv_product_pic))
            holder.setGone(R.id.ismrpv_iv_vip_only, false)

        } else {
            Glide.with(context)
                    .load(item.product_img)
                    .placeholder(R.drawable.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.ismrpv_iv_product_pic))
            holder.setGone(R.id.ismrpv_iv_vip_only, true)
        }
        holder.setText(R.id.ismrpv_txt_store_name, item.shop_name)
        holder.setText(R.id.ismrpv_txt_product_title, item.product_title)
        holder.setText(R.id.ismrpv_txt_product_price, item.sell_price)
        (holder.getView(R.id.ismrpv_cb_collect_product) as CheckBox).isChecked = item.is_collect == 1

    }
}
