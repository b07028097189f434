/*
 * Feeds demand items to a banner view: every page inflates banner_item_demand_layout and is
 * wrapped in a BannerViewHolder, and onBind hands the item, its position and the page count to
 * that holder, which fills the page.
 */
package com.belromex.modulepurchase.adapter

import android.view.View
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter : BaseBannerAdapter<DemandInfoBean, BannerViewHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_item_demand_layout
    }

    override fun createViewHolder(itemView: View, viewType: Int): BannerViewHolder {
        return BannerViewHolder(itemView)
    }

    /**
     * A null holder skips binding, while a null item is still forwarded and bindData then does
     * nothing.
     */
    override fun onBind(
        holder: BannerViewHolder?,
        data: DemandInfoBean?,
        position: Int,
        pageSize: Int
    ) {
        // 数据绑定
        holder?.bindData(data, position, pageSize)
    }
}
