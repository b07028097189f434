/*
 * Shows product images with rounded corners of radius 5, each with a selection mark that follows
 * the item's isSel flag. getSelList collects the items currently marked as selected.
 */
package com.belromex.productdetail.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.res.utils.setRoundImageUrl

class SelectImgAdapter(data: MutableList<ProductDetailInfo.ProductImage>) :
    BaseQuickAdapter<ProductDetailInfo.ProductImage, BaseViewHolder>(
        R.layout.item_select_img,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ProductDetailInfo.ProductImage) {
        holder.itemView.findViewById<ImageView>(R.id.iv_img).setRoundImageUrl(item.sourceImg, 5)
        // The mark only shows isSel. Nothing in this adapter changes the flag.
        holder.itemView.findViewById<ImageView>(R.id.cb).isSelected = item.isSel
    }

    //获取选中的图片
    fun getSelList() = ArrayList<ProductDetailInfo.ProductImage>().apply {
        // Builds a new list in adapter order on every call. It is empty when nothing is selected.
        data.forEach {
            if (it.isSel) add(it)
        }
    }


}
