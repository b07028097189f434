/*
 * Draws product images for sharing. The caller supplies the item layout, which must contain an
 * ImageView with id isppv_iv_product_pic. Each image is sized to the screen width minus 30dp, with
 * its height scaled to keep its aspect ratio, and is then loaded with Glide.
 */
package com.belromex.productdetail.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.R

class ShareProductAdapter(layoutResId: Int, data: MutableList<ProductDetailInfo.ProductImage>) :
    BaseQuickAdapter<ProductDetailInfo.ProductImage, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ProductDetailInfo.ProductImage) {
        val resultWidth =
            getScreenWidth(holder.itemView.context) - dp2px(holder.itemView.context, 30)
        // Example: 990px of available width and a 1000x1500 image give a scale of 0.99 and a
        // height of 1485px.
        val resultScale = resultWidth.toFloat() / item.imgWidth
        val resultHeight = item.imgHeight * resultScale
        timber.log.Timber.d("缩放比例：$resultScale")
        timber.log.Timber.d("实际高度：${item.imgHeight}")
        timber.log.Timber.d("缩放高度：$resultHeight")
        // The height is set before the Glide load so the image occupies its scaled size.
        holder.getView<ImageView>(R.id.isppv_iv_product_pic).layoutParams.height =
            resultHeight.toInt()
        Glide.with(holder.itemView)
            .load(item.sourceImg)
            .into(holder.getView<ImageView>(R.id.isppv_iv_product_pic))
    }


}
