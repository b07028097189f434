/*
 * Builds marquee rows describing visitor activity. Each HomeVisitorBean becomes a line with a
 * time, an underlined visitor name and an action phrase chosen by typeId, and tapping any row
 * opens VisitorListActivity.
 */
package com.belromex.shome.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.gongwen.marqueen.MarqueeFactory
import com.belromex.shome.R
import com.belromex.shome.bean.HomeVisitorBean
import com.belromex.shome.ui.VisitorListActivity

class HomeVisitorNoticeAdapter(context: Context) :
    MarqueeFactory<LinearLayout, HomeVisitorBean>(context) {
    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    override fun generateMarqueeItemView(data: HomeVisitorBean?): LinearLayout {
        val mView = inflater?.inflate(R.layout.item_visitor_notice_view, null, false) as LinearLayout
        mView.findViewById<TextView>(R.id.tv_time).text = data?.createTime+"，"
        mView.findViewById<TextView>(R.id.tv_name).text = data?.realName
        // This sets the paint flags to exactly UNDERLINE_TEXT_FLAG, so the name is drawn
        // underlined.
        mView.findViewById<TextView>(R.id.tv_name).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        var str = ""
        // typeId 1 to 4 means visited product, favorited product, visited store and followed
        // store. Any other value, or a null item, leaves the phrase empty, so the detail text is
        // just "，".
        when(data?.typeId){
            1 ->str = "访问了商品"
            2 ->str = "收藏了商品"
            3 ->str = "访问了店铺"
            4 ->str = "关注了店铺"
        }
        mView.findViewById<TextView>(R.id.tv_detail).text = "，$str"
        mView.setOnClickListener {
            mContext.startActivity(Intent(mContext,VisitorListActivity::class.java))
        }
        return mView
    }
}
