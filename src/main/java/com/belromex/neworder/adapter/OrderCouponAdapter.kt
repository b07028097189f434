/*
 * Renders a list of order coupons, each with its name, note, amount and spend threshold, and
 * tracks one chosen coupon by its actId. Usable coupons show tv_yes with dark and opaque red text.
 * Unusable ones show the cl_not block with the reason, in grey and faded red text. setSel stores
 * the chosen actId and redraws every row so the iv_sel marks follow it, and getSel maps that id
 * back to a coupon in the current data.
 */
package com.belromex.neworder.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.OrderCouponBean
import com.belromex.neworder.R

class OrderCouponAdapter(data: ArrayList<OrderCouponBean>) : BaseQuickAdapter<OrderCouponBean, BaseViewHolder>(
    R.layout.item_order_coupon_new,
    data
) {
    /**
     * The actId of the selected coupon. It starts at 0, so until setSel is called, any row whose
     * actId is 0 shows as selected.
     */
    private var myActId: Int = 0

    override fun convert(holder: BaseViewHolder, item: OrderCouponBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.actName
        holder.itemView.findViewById<TextView>(R.id.tv_tip).text = item.reason
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = item.actMoney.toString()
        // For example, fullMoney 100 gives "满100可用".
        holder.itemView.findViewById<TextView>(R.id.tv_full).text = "满" + item.fullMoney + "可用"

        if (item.isUse) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_not).gone()
            holder.itemView.findViewById<TextView>(R.id.tv_yes).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_yes).text = item.notReason
            holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#000000"))
            holder.itemView.findViewById<TextView>(R.id.tv_tip).setTextColor(Color.parseColor("#000000"))
            holder.itemView.findViewById<TextView>(R.id.tv_rmb).setTextColor(Color.parseColor("#FFFF0000"))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#FFFF0000"))
            holder.itemView.findViewById<TextView>(R.id.tv_full).setTextColor(Color.parseColor("#FFFF0000"))
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_not).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_yes).gone()
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text = item.notReason
            holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#999999"))
            holder.itemView.findViewById<TextView>(R.id.tv_tip).setTextColor(Color.parseColor("#999999"))
            // #4DFF0000 is red at alpha 0x4D, about 30%, which makes a faded form of the usable
            // row's opaque #FFFF0000.
            holder.itemView.findViewById<TextView>(R.id.tv_rmb).setTextColor(Color.parseColor("#4DFF0000"))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#4DFF0000"))
            holder.itemView.findViewById<TextView>(R.id.tv_full).setTextColor(Color.parseColor("#4DFF0000"))
        }
        // This is assigned on every bind, so a recycled row never keeps the mark of the row it
        // showed before. Every row whose actId equals the stored one is marked.
        holder.itemView.findViewById<ImageView>(R.id.iv_sel).isSelected = myActId == item.actId
    }

    fun setSel(sel: Int) {
        this.myActId = sel
        notifyDataSetChanged()
    }

    fun getSel(): OrderCouponBean? {
        data.forEach {
            // Returns the first match in data order, and null when no coupon carries the stored
            // id.
            if (myActId == it.actId) {
                return it
            }
        }
        return null
    }
}
