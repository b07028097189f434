/*
 * Fills each item_jiangdou_recording row from a JiangdouRecordingBean, copying its name, time and
 * number into three TextViews.
 */
package com.belromex.jiangdou.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.jiangdou.R
import com.belromex.jiangdou.bean.JiangdouRecordingBean

class JiangdouRecordingAdapter : BaseQuickAdapter<JiangdouRecordingBean, BaseViewHolder>(R.layout.item_jiangdou_recording) {
    /**
     * This runs for every bound row. The three strings are set exactly as stored, so an empty
     * field leaves its TextView blank.
     */
    override fun convert(holder: BaseViewHolder, item: JiangdouRecordingBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.time
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = item.num
    }
}
