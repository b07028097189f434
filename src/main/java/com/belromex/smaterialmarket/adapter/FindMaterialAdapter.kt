/*
 * A multi-type list adapter for ProductInfo items, where each item's type picks its layout. Type 1
 * shows only the product image. Type 0 shows a full card with the shop name, title, price and
 * collect state. Its image is blurred and a VIP-only mark is shown when is_show is 0. The
 * registered child ids let the host receive taps on the ask-price, to-store, collect and change
 * views through the adapter's child click listener.
 */
package com.belromex.smaterialmarket.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R
import jp.wasabeef.glide.transformations.BlurTransformation

class FindMaterialAdapter : BaseMultiItemQuickAdapter<ProductInfo, BaseViewHolder>() {
    // item type 1: change product, 0: collect product
    init {
        addItemType(1, R.layout.item_find_product_change)
        addItemType(0, R.layout.item_collect_good_layout)
        // Only taps on these ids reach the child click listener; taps on other views inside the
        // item do not.
        addChildClickViewIds(
            R.id.icgl_txt_ask_price, 
            R.id.icgl_txt_to_store,
            R.id.icgl_cb_collect_product,
            R.id.tv_change)
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        // Only types 0 and 1 are handled, so an item of any other type is left unbound.
        when(holder.itemViewType) {
            1 -> {
                Glide.with(context)
                    .load(item.product_img)
                    .placeholder(R.drawable.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.icgl_iv_product_pic))
            }
            0 -> {
                // Only is_show 0 gives the blurred image and the mark; any other value shows the
                // plain image.
                if (item.is_show == 0) {
                    Glide.with(context)
                        .load(item.product_img)
                        .placeholder(R.drawable.ic_default_image)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(25,3)))
                        .into(holder.getView<ImageView>(R.id.icgl_iv_product_pic))
                    // A false value makes the VIP-only mark visible; the else branch hides it
                    // again on recycled holders.
                    holder.setGone(R.id.icgl_iv_vip_only, false)
                } else {
                    Glide.with(context)
                        .load(item.product_img)
                        .placeholder(R.drawable.ic_default_image)
                        .into(holder.getView<ImageView>(R.id.icgl_iv_product_pic))
                    holder.setGone(R.id.icgl_iv_vip_only, true)
                }
                holder.setText(R.id.icgl_txt_store_name, item.shop_name)
                holder.setText(R.id.icgl_txt_product_title, item.product_title)
                holder.setText(R.id.icgl_txt_product_price, item.sell_price)
                // Only is_collect 1 ticks the box. Setting it on every bind stops a recycled box
                // from keeping an earlier item's state.
                holder.getView<CheckBox>(R.id.icgl_cb_collect_product).isChecked = item.is_collect == 1
            }
        }
    }
}
