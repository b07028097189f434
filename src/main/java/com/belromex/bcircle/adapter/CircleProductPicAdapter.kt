/*
 * Shows each image in a post's grid by loading its thumbnail URL with Glide, with a default image
 * shown while it loads.
 */
package com.belromex.bcircle.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CircleInfo

class CircleProductPicAdapter(layoutResId: Int, data: MutableList<CircleInfo.Img>)
    : BaseQuickAdapter<CircleInfo.Img, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, item: CircleInfo.Img) {
        Glide.with(context)
                .load(item.thumbImg).placeholder(R.drawable.ic_default_image)
                .into((baseViewHolder.itemView as ImageView))
    }

}
