/*
 * Binds a list item whose marquee cycles through demand notices. onCreateViewHolder makes a
 * DemandNoticeMF, which builds one view per notice. The first convert gives the factory its data,
 * sets the flip animations and the click handler, and starts flipping. Tapping a notice opens the
 * purchase detail route through ARouter, passing its need_id and the stored shopId.
 */
package com.belromex.smaterialmarket.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.belromex.common.utils.MmkvHelper
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.DemandNoticeBean
import com.belromex.smaterialmarket.bean.DemandNoticeInfo
import timber.log.Timber

class DemandNoticeBinder: QuickItemBinder<DemandNoticeBean>() {
    // 列表滚动广告
   private lateinit var marqueeFactory: MarqueeFactory<LinearLayout, DemandNoticeInfo>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder =  super.onCreateViewHolder(parent, viewType)
        marqueeFactory =  DemandNoticeMF(context)
        return  holder
    }

    override fun getLayoutId(): Int = R.layout.item_smm_main_demand_notice_view

    override fun convert(holder: BaseViewHolder, data: DemandNoticeBean) {
        // The setup runs only while the factory has no data, so the listener and flipping start
        // once. Later binds do not replace the notices.
        if ( marqueeFactory.data == null || marqueeFactory.data.isEmpty() ) {
            marqueeFactory.setData(data.demandNoticeList)
            val marqueeView = holder.getView<MarqueeView<LinearLayout, DemandNoticeInfo>>(R.id.ismmdnv_vs_demand_content)
            marqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom)
            marqueeView.setMarqueeFactory(marqueeFactory)
            marqueeView.setOnItemClickListener { _, info, _ ->
                Timber.d(info.toString())
                ARouter.getInstance().build("/materialDemand/purchaseDetail")
                    .withInt("needId", info.need_id)
                    .withString("shopId",MmkvHelper.getInstance().getObject("shopId",String::class.java))
                    .navigation()
            }
            // Started only after the factory and listener are attached to the marquee view.
            marqueeView.startFlipping()
        }
    }
}
