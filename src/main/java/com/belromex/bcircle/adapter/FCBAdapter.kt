/*
 * Binds a flat list of items, each showing its time, its title and a top image loaded from the
 * item's img URL with rounded corners, without registering any click targets.
 */
package com.belromex.bcircle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.bcircle.R
import com.belromex.bcircle.bean.FCBItemBean
import com.belromex.res.utils.setRoundImageUrl
import kotlinx.android.synthetic.main.item_fcb.view.*

class FCBAdapter(data: MutableList<FCBItemBean>) : BaseQuickAdapter<FCBItemBean, BaseViewHolder>(R.layout.item_fcb, data) {
    override fun convert(holder: BaseViewHolder, item: FCBItemBean) {
        holder.itemView.tv_time.text = item.time
        holder.itemView.tv_title.text = item.title
        holder.itemView.iv_top.setRoundImageUrl(item.img,5)
    }
}
