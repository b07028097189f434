/*
 * Shows each SaleImageBean as one image with radius-5 rounded corners in an item_saledetail_img
 * row. convert only loads showImg, so the row has no other views to reset on reuse.
 */
package com.belromex.neworder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.SaleImageBean
import com.belromex.neworder.R
import com.belromex.res.utils.setRoundImageUrl
import kotlinx.android.synthetic.main.item_saledetail_img.view.*

class SaleDetailImgAdapter(data: MutableList<SaleImageBean>) : BaseQuickAdapter<SaleImageBean, BaseViewHolder>(R.layout.item_saledetail_img, data = data) {

    override fun convert(holder: BaseViewHolder, item: SaleImageBean) {
        holder.itemView.apply {
            iv_img.setRoundImageUrl(item.showImg, radius = 5)
        }
    }
}
