/*
 * Shows pickable images, marking the cb view selected from each item's isSel, and getSelList
 * collects the chosen ones.
 */
package com.belromex.bcircle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.res.utils.setRoundImageUrl

class SelectImgAdapter(data: MutableList<CircleInfo.Img>) :
    BaseQuickAdapter<CircleInfo.Img, BaseViewHolder>(R.layout.item_select_img, data) {

    override fun convert(holder: BaseViewHolder, item: CircleInfo.Img) {
        holder.itemView.findViewById<ImageView>(R.id.iv_img).setRoundImageUrl(item.sourceImg, 5)
        holder.itemView.findViewById<ImageView>(R.id.cb).isSelected = item.isSel
    }

    /**
     * Returns a new list, in adapter order, holding only the items whose isSel is true; the list
     * is empty when nothing is chosen.
     */
    fun getSelList(): ArrayList<CircleInfo.Img> {
        val list = ArrayList<CircleInfo.Img>()
        for (item in data) {
            if (item.isSel) {
                list.add(item)
            }
        }
        return list
    }
}
