/*
 * Fills the picture grid used inside `CircleListAdapter`: each cell loads one image's `thumbImg`
 * into the item view, showing the default image while it loads.
 */
package com.belromex.scirclemanager.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.bean.CircleBeanInfo

class CircleProductPicAdapter (layoutResId: Int, data: MutableList<CircleBeanInfo.Img>) :
        BaseQuickAdapter<CircleBeanInfo.Img, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CircleBeanInfo.Img) {
        // The item layout's root view must be an `ImageView`, because `itemView` is cast to one
        // directly.
        Glide.with(context)
                .load(item.thumbImg)
                .placeholder(R.drawable.ic_default_image)
                .into(holder.itemView as ImageView)
    }



}
