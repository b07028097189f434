/*
 * Builds one marquee row per StoreNoticeInfo for a MarqueeFactory, inflating a fresh LinearLayout
 * for each notice and showing only its title.
 */
package com.belromex.shome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.gongwen.marqueen.MarqueeFactory
import com.belromex.shome.R
import com.belromex.shome.bean.StoreNoticeInfo

class DemandNoticeMF(context: Context) :
    MarqueeFactory<LinearLayout, StoreNoticeInfo>(context) {
    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    override fun generateMarqueeItemView(data: StoreNoticeInfo?): LinearLayout {
        // A null parent with attachToRoot false returns the unattached inflated root, which is
        // cast to LinearLayout.
        val mView = inflater?.inflate(R.layout.item_demand_notice_view, null, false) as LinearLayout
        mView.findViewById<TextView>(R.id.idnv_txt_title).text = data?.title
        return mView
    }
}
