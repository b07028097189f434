/*
 * Shows SKU images as rounded thumbnails. The one item whose position equals selPos gets a
 * bordered background, and all others get a white one.
 */
package com.belromex.materialdetail.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.SkuImgBean
import com.belromex.res.utils.setRoundImageUrl

class SkuImgAdapter(data: MutableList<SkuImgBean>) : BaseQuickAdapter<SkuImgBean, BaseViewHolder>(
    R.layout.item_select_sku_img,
    data
) {

    /**
     * -1 is the initial value and means nothing is selected, because no data position equals it.
     */
    var selPos = -1

    override fun convert(holder: BaseViewHolder, item: SkuImgBean) {
        // Both branches set the background, so a recycled row never keeps the border from a
        // previous bind.
        if (getItemPosition(item) == selPos) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
                .setBackgroundResource(R.drawable.gray_corners_border_5_00172c)
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
                .setBackgroundColor(appContext.resources.getColor(R.color.white))
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_img).setRoundImageUrl(item.imgUrl, 10)

    }

    fun setSelect(index: Int) {
        selPos = index
        // Rebinds every row, because both the old and the new selected rows need their backgrounds
        // changed.
        notifyDataSetChanged()
    }
}
