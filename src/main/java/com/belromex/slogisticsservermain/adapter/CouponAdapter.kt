/*
 * Binds each CouponBean to an item_coupon row by writing its title, value and count into the row's
 * text views. BaseQuickAdapter holds the list and calls convert for every row it shows.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.CouponBean

class CouponAdapter(
    couponList: MutableList<CouponBean>
) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon,couponList){

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.title
        holder.itemView.findViewById<TextView>(R.id.tv_value).text=item.value.toString()
        // The count sits inside a fixed label, so count 3 shows as "酱豆 x 3张".
        holder.itemView.findViewById<TextView>(R.id.tv_count).text="酱豆 x ${item.count}张"
        holder.itemView.findViewById<TextView>(R.id.tv_jiangdou).text=item.value.toString()
    }

}
