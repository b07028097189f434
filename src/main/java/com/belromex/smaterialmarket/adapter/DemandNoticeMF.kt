/*
 * Builds the views for the demand notice marquee. Each DemandNoticeInfo gets a freshly inflated
 * LinearLayout with its title, show time and a circle-cropped avatar loaded by Glide.
 */
package com.belromex.smaterialmarket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gongwen.marqueen.MarqueeFactory
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.DemandNoticeInfo

class DemandNoticeMF constructor(context: Context): MarqueeFactory<LinearLayout, DemandNoticeInfo>(context) {

    /**
     * Created lazily, so the inflater is made only when the first item view is built.
     */
    private val inflater by lazy { LayoutInflater.from(context) }

    override fun generateMarqueeItemView(data: DemandNoticeInfo?): LinearLayout {
        // Inflated with no parent, so the view is returned unattached for the marquee to add.
        val mq = inflater.inflate(R.layout.item_demand_notice_view, null, false) as LinearLayout
        val titleTxt = mq.findViewById<TextView>(R.id.idnv_txt_title)
        // data may be null. The texts are then set from null values.
        titleTxt.text = data?.need_title
        val timeTxt = mq.findViewById<TextView>(R.id.idnv_txt_time)
        timeTxt.text = data?.show_time
        val headerImg = mq.findViewById<ImageView>(R.id.idnv_iv_header)
        // circleCrop gives the avatar a round shape, and the placeholder shows while the image
        // loads.
        Glide.with(mContext).load(data?.head_img)
            .circleCrop()
            .placeholder(R.drawable.ic_default_image)
            .into(headerImg)
        return mq
    }
}
