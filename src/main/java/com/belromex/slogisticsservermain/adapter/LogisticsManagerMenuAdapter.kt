/*
 * Fills each grid cell of the logistics menu with a LogisticsMenuBean's icon resource, title and
 * subtitle. The adapter is built without data, so the items must be given to the base adapter
 * later.
 */
package com.belromex.slogisticsservermain.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.LogisticsMenuBean
import kotlinx.android.synthetic.main.item_slogistics_manager_grid_layout.view.*

class LogisticsManagerMenuAdapter :
    BaseQuickAdapter<LogisticsMenuBean, BaseViewHolder>(R.layout.item_slogistics_manager_grid_layout) {

    // Sets all three views on every bind, so a recycled cell keeps nothing from the item it showed
    // before.
    override fun convert(holder: BaseViewHolder, item: LogisticsMenuBean) {
        holder.itemView.item_iv_head.setImageResource(item.resId)
        holder.itemView.item_tv_title.text = item.title
        holder.itemView.item_tv_subtitle.text = item.subtitle
    }

}
