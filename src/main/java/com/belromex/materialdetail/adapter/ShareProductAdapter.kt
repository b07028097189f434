/*
 * Loads product images into a layout the caller supplies. The image view isppv_iv_product_pic is
 * resized to screen width minus 30dp, with its height scaled to keep the image's aspect ratio.
 */
package com.belromex.materialdetail.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.ProductDetailInfo

import timber.log.Timber

class ShareProductAdapter(layoutResId: Int, data: MutableList<ProductDetailInfo.ProductImage>) :
    BaseQuickAdapter<ProductDetailInfo.ProductImage, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ProductDetailInfo.ProductImage) {

        val cWidth =
            holder.itemView.context.getScreenWidth().toFloat() - holder.itemView.context.dp2px(30)    // 获取屏幕宽度

        // Example: a content width of 990px and an image 660 wide give a scale of 1.5, so an image
        // 400 high is shown 600px tall.
        val scale = cWidth / item.imgWidth  // 计算缩放比例

        val height = scale * item.imgHeight   // 计算缩放比例高度

        Timber.d("缩放比例：$scale")
        Timber.d("实际高度：${item.imgHeight}")
        Timber.d("缩放高度：$height")

        val layoutParams = holder.getView<ImageView>(R.id.isppv_iv_product_pic).layoutParams
        // Only the image view's height is set; its width is left to the layout. The height is cut
        // to a whole pixel count.
        layoutParams.height = height.toInt()
        Glide.with(holder.itemView).load(item.sourceImg).into(holder.getView<ImageView>(R.id.isppv_iv_product_pic))
    }
}
