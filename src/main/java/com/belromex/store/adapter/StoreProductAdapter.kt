/*
 * Binds each hot-list product to one grid cell. It builds a title prefixed with flag icons and
 * shows the price unless it is "0". It sizes the picture to half the screen width minus padding,
 * then loads it with Glide, blurred with the ispv_fl_vip_only overlay when isShow is 0. Each
 * branch sets visibility both ways, so a recycled holder never keeps the previous item's state.
 */
package com.belromex.store.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.base.util.SpanUtils
import com.belromex.store.R
import com.belromex.store.bean.StoreHomeInfo
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber

/**
 * 说明：列表商品适配器
 **/
class StoreProductAdapter(layoutResId: Int, data: MutableList<StoreHomeInfo.Hotlist>) :
    BaseQuickAdapter<StoreHomeInfo.Hotlist, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StoreHomeInfo.Hotlist) {
        // SpanUtils keeps pieces in call order, so the icons appear as vip, then active, then the
        // type flag, then the title, and create() joins them.
        val spanUtils = SpanUtils(appContext as Context?)
        if (item.isVip == 1) {
            spanUtils.appendImage(R.drawable.ic_product_vip_flag).appendSpace(5)
        }
        if (item.isAct == 1) {
            spanUtils.appendImage(R.drawable.ic_product_active_flag).appendSpace(5)
        }
        // Any productType other than 1, 2 or 3 adds no type icon.
        when (item.productType) {
            1 -> {
                spanUtils.appendImage(R.drawable.ic_product_have_flag).appendSpace(5)
            }
            2 -> {
                spanUtils.appendImage(R.drawable.ic_product_prepered_flag).appendSpace(5)
            }
            3 -> {
                spanUtils.appendImage(R.drawable.ic_product_custom_flag).appendSpace(5)
            }
        }
        spanUtils.append(item.productTitle)
        holder.setText(R.id.ispv_txt_product_title, spanUtils.create())
        holder.setText(R.id.tv_price, "¥" + item.sellPrice)
        // Only the exact string "0" hides the price; the text is still set first, so it is ready
        // when a later item shows it again.
        if(item.sellPrice == "0"){
            holder.setGone(R.id.tv_price,true)
        }else{
            holder.setVisible(R.id.tv_price,true)
        }
       //计算图片比例 实际高度
        //Screen 宽度/2 为每个条目的宽度，减去padding 就是要显示图片的宽度
        val screenWidth = getScreenWidth(holder.itemView.context)
        // Example: screen 1080 px and 10 dp = 30 px give (540 − 30) / imgWidth; with imgWidth 255
        // the ratio is 2, so imgHeight 300 becomes 600 px.
        val ratio = (screenWidth / 2f - dp2px(holder.itemView.context, 10)) / item.imgWidth
        //ratio 缩放比例
        //缩放比例算出图片缩放后的高度
        val imgOriginalHeight = ratio * item.imgHeight
        Timber.d("缩放比例：" + ratio)
        Timber.d("实际高度：" + item.imgHeight)
        Timber.d("缩放高度：" + imgOriginalHeight)
        val layoutParams: ViewGroup.LayoutParams = holder.getView<ImageView>(R.id.ispv_iv_product_pic).layoutParams
        // A width of 0 or less falls back to WRAP_CONTENT, so the ratio derived from it is not
        // used.
        layoutParams.height = if (item.imgWidth > 0) imgOriginalHeight.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.setGone(
            R.id.ispv_txt_label_1,
            item.mainLabel.isNullOrEmpty()
        ) //主标签显示
        // The second label is always hidden, even though its text is set below.
        holder.setGone(
            R.id.ispv_txt_label_2,
            true
        ) //副标签不显示
        holder.setText(R.id.ispv_txt_label_1, item.mainLabel)
        holder.setText(R.id.ispv_txt_label_2, item.subLabel)
        // Blur radius 25 with sampling 3 is applied only when isShow is 0.
        if (item.isShow == 0) {
            //未拥有
            Glide.with(holder.itemView)
                .load(item.productImg)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(holder.getView<ImageView>(R.id.ispv_iv_product_pic))
            holder.setGone(R.id.ispv_fl_vip_only, false)
        } else {
            //已拥有
            Glide.with(holder.itemView)
                .load(item.productImg)
                .into(holder.getView<ImageView>(R.id.ispv_iv_product_pic))
            holder.setGone(R.id.ispv_fl_vip_only, true)
        }
    }

}
