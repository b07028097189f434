/*
 * Draws one coupon row per CouponBean with its amount, minimum-spend rule, validity period and a
 * claimed badge. The receive button reports taps through the base adapter's child-click callback.
 */
package com.belromex.productdetail.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.CouponBean
import com.belromex.productdetail.R

class CouponListAdapter(data: MutableList<CouponBean>) : BaseQuickAdapter<CouponBean, BaseViewHolder>(
    R.layout.item_coupon,
    data
) {

    init {
        // Without this registration, taps on the receive button would not reach the child-click
        // listener set on this adapter.
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = item.money
        // For example, a minMoney of "100" shows "满100使用".
        holder.itemView.findViewById<TextView>(R.id.tv_total).text = "满${item.minMoney}使用"
        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
            "使用期限 ${item.startTime}-${item.endTime}"
        //是否领取了优惠券
        if (item.isTake) {
            // Both branches set the visibility explicitly because a recycled row still shows the
            // badge state of the coupon it held before.
            holder.itemView.findViewById<ImageView>(R.id.iv_taked).visible()
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_taked).gone()
        }
    }
}
