/*
 * Binds each AdvertBean in the list to one row of item_advert_put_list. BaseQuickAdapter calls
 * convert for every row it binds, filling in the title, description, daily price and cover image.
 */
package com.belromex.ssalemanager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setImageUrl
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.bean.AdvertBean
import kotlinx.android.synthetic.main.item_advert_put_list.view.*

class AdvertAdapter(data: MutableList<AdvertBean>)
    : BaseQuickAdapter<AdvertBean, BaseViewHolder>(R.layout.item_advert_put_list, data) {

    override fun convert(holder: BaseViewHolder, item: AdvertBean) {
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_count.text = item.showDesc
        // The price string is shown as received, followed by a per-day suffix, so "30" reads
        // "30/天".
        holder.itemView.tv_price.text = "${item.price}/天"
        holder.itemView.iv_cover.setImageUrl(item.showImg, R.drawable.ic_default_image)
    }
}
