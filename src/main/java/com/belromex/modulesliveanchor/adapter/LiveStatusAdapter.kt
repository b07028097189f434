/*
 * Shows each live session as a row with a rounded cover image, its title, its show_time text and a
 * status label chosen from state_id.
 */
package com.belromex.modulesliveanchor.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.bean.LiveStatusBean
import com.belromex.res.utils.setRoundImageUrl

class LiveStatusAdapter : BaseQuickAdapter<LiveStatusBean, BaseViewHolder>(
    R.layout.item_live_status_manager
) {
    override fun convert(holder: BaseViewHolder, item: LiveStatusBean) {
        val imgLive = holder.getView<ImageView>(R.id.ilsm_live_image)
        imgLive.setRoundImageUrl(item.live_imgurl, 10)
        // setText returns the holder, so all three text views are filled in one chain.
        holder.setText(R.id.ilsm_txt_live_title, item.live_title)
            .setText(R.id.ilsm_txt_rest_live_time, item.show_time)
            .setText(
                R.id.ilsm_txt_live_status,
                when (item.state_id) {
                    1 -> "初始预告"
                    2 -> "即将开始"
                    3 -> "直播中"
                    else -> "直播结束"
                }
            )
    }
}
