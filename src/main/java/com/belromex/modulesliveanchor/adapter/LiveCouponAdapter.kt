/*
 * Binds coupon entries to list rows, each shown as a spend-and-save label, and registers the
 * delete icon for the adapter's child-click listener.
 */
package com.belromex.modulesliveanchor.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.bean.LiveCouponBean

class LiveCouponAdapter : BaseQuickAdapter<LiveCouponBean, BaseViewHolder>(
    R.layout.item_live_coupon
) {
    init {
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: LiveCouponBean) {
        val ilc_tv_coupon = holder.itemView.findViewById<TextView>(R.id.tv_coupon)
        // For fullMoney 100 and subMoney 10, the label reads 满100减10, meaning 10 off a spend of
        // 100.
        ilc_tv_coupon.text = "满${item.fullMoney}减${item.subMoney}"
    }
}
