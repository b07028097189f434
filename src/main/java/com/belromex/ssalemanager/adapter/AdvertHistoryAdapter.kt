/*
 * Binds each AdvertHistoryBean to one row of item_advert_put_list_history. Besides the title,
 * description and cover, a row shows either the days left or an ended label, chosen from
 * remainDayNum.
 */
package com.belromex.ssalemanager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setImageUrl
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.bean.AdvertHistoryBean
import kotlinx.android.synthetic.main.item_advert_put_list_history.view.*

class AdvertHistoryAdapter(data: MutableList<AdvertHistoryBean>)
    : BaseQuickAdapter<AdvertHistoryBean, BaseViewHolder>(R.layout.item_advert_put_list_history, data) {

    override fun convert(holder: BaseViewHolder, item: AdvertHistoryBean) {
        holder.itemView.tv_title.text = item.advertTitle
        holder.itemView.tv_count.text = item.showDesc
        // Only a count above zero shows days left, so 3 gives "剩余时间 3 天". Zero and negative counts
        // both show "已结束". Both branches set tv_days, so a recycled row never keeps the previous
        // item's text.
        if (item.remainDayNum > 0) {
            holder.itemView.tv_days.text = "剩余时间 ${item.remainDayNum} 天"
        } else {
            holder.itemView.tv_days.text = "已结束"
        }
        holder.itemView.iv_cover.setImageUrl(item.showImg, R.drawable.ic_default_image)
    }

}
