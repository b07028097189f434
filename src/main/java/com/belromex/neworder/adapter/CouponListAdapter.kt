/*
 * Lists coupons from a caller-supplied mutable list, each item_order_coupon row showing only the
 * coupon's actName in tv_name, looked up with findViewById on every bind.
 */
package com.belromex.neworder.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.CouponBean
import com.belromex.neworder.R

class CouponListAdapter(data: MutableList<CouponBean>) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_order_coupon, data) {

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.actName
    }
}
