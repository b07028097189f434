/*
 * Shows every ad in an ADInfoBean as an equally wide, 80dp high image in one horizontal row. Each
 * bind rebuilds the row from the bean's ad list and loads each picture with Glide. Tapping an
 * image passes that ad to skipFromForType.
 */
package com.belromex.smaterialmarket.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.res.utils.skipFromForType
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.ADInfoBean

class ADItemBinder : QuickItemBinder<ADInfoBean>() {
    override fun convert(holder: BaseViewHolder, data: ADInfoBean) {
        val adContainer = holder.getView<LinearLayout>(R.id.isav_ll_ad_content)
        // Recycled holders keep the images from their earlier bind, so the row is cleared first;
        // otherwise each bind would add more images.
        adContainer.removeAllViews()
        for (ad in data.adInfoList) {
            val imageView = ImageView(context)
            // A width of 0 with weight 1 gives each image an equal share of the row, so three ads
            // each take a third of its width. dp2px turns the 80dp height into pixels.
            val lp = LinearLayout.LayoutParams(0,context.dp2px(80))
            lp.weight = 1f
            imageView.layoutParams = lp
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(ad.show_img)
                .placeholder(R.drawable.ic_default_image)
                .into(imageView)
            imageView.setOnClickListener {
                ad.skipFromForType(context)
            }
            adContainer.addView(imageView)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_small_ad_view
}
