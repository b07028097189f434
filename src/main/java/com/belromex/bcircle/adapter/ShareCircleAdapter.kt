/*
 * Binds each CircleInfo.Img to a list row by sizing the row's ImageView to the screen width minus
 * 30 dp, setting its height to the image height times the same scale factor, then loading the
 * source image into it with Glide.
 */
package com.belromex.bcircle.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CircleInfo
import timber.log.Timber

class ShareCircleAdapter(layoutResId: Int, data: MutableList<CircleInfo.Img>) :
    BaseQuickAdapter<CircleInfo.Img, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CircleInfo.Img) {
        // Example: a usable width of 990 px and an imgWidth of 660 give a scale of 1.5, so an
        // imgHeight of 400 becomes a height of 600.
        val screenWidth = getScreenWidth(holder.itemView.context)
        //计算缩放比例
        val widthScale: Float = (screenWidth - dp2px(holder.itemView.context, 30)) / (item.imgWidth).toFloat()
        //缩放高度
        val limitHeight = item.imgHeight * widthScale
        Timber.d("缩放比例：$widthScale")
        Timber.d("实际高度：" + (item.imgHeight))
        Timber.d("缩放高度：" + limitHeight)
        val layoutParams = holder.getView<ImageView>(R.id.isppv_iv_product_pic).layoutParams
        layoutParams.height = limitHeight.toInt()
        Glide.with(holder.itemView).load(item.sourceImg).into(
                holder.getView<ImageView>(R.id.isppv_iv_product_pic)
        )
    }
}
