/*
 * Lists product images as rounded thumbnails, each with a check view whose selected state follows
 * the item's isSel flag, and collects the flagged items on request. The check view is set only at
 * bind time, so changing isSel shows only after that item is bound again.
 */
package com.belromex.materialdetail.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.res.utils.setRoundImageUrl

class SelectImgAdapter(data: MutableList<ProductDetailInfo.ProductImage>) :
    BaseQuickAdapter<ProductDetailInfo.ProductImage, BaseViewHolder>(R.layout.item_select_img, data) {
    override fun convert(holder: BaseViewHolder, item: ProductDetailInfo.ProductImage) {
        holder.itemView.findViewById<ImageView>(R.id.iv_img)
            .setRoundImageUrl(item.sourceImg, 5)
        holder.itemView.findViewById<ImageView>(R.id.cb)
            .isSelected = item.isSel

    }

    val selList: ArrayList<ProductDetailInfo.ProductImage>
        get() {
            // A new list is built on every read, keeping data order, so changing it does not
            // affect the adapter. It is empty when no item is flagged.
            val list = ArrayList<ProductDetailInfo.ProductImage>()
            for (image in data) {
                if (image.isSel) {
                    list.add(image)
                }
            }
            return list
        }
}
