/*
 * Shows each Img's thumbImg as a rounded image in one grid cell. The list comes from
 * PhotoShareAdapter, whose click handler treats the click position as an index into this same
 * list.
 */
package com.belromex.share.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.share.R
import com.belromex.share.bean.Img

class PhotoShareImgAdapter(data: MutableList<Img>) :
    BaseQuickAdapter<Img, BaseViewHolder>(R.layout.item_photo_share_img, data) {
    override fun convert(holder: BaseViewHolder, item: Img) {
        with(holder.itemView) {
            val ivImg = findViewById<ImageView>(R.id.img)
            ivImg.setRoundImageUrl(item.thumbImg, 1)
        }
    }
}
