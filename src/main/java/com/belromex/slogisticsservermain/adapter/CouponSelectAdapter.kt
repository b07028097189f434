/*
 * Shows selectable coupons with at most one checked at a time. convert builds a row by typeId and
 * mirrors each bean's isCheck into the checkbox. setSelectPos updates isCheck on the beans and
 * records the index in sel, which getSel reads back.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.CouponBean

class CouponSelectAdapter(
    couponList: MutableList<CouponBean>
) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_select, couponList) {

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
       // Only typeId 1 and 0 are bound. Rows with typeId 1 show the fixed "包邮" text instead of a
       // value and hide tv_jiangdou and tv2.
       if(item.typeId==1){
           holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.title
           holder.itemView.findViewById<TextView>(R.id.tv_value).text="包邮"
           holder.itemView.findViewById<TextView>(R.id.tv_count).text="券 x${item.count}张"
           holder.itemView.findViewById<TextView>(R.id.tv_jiangdou).gone()
           holder.itemView.findViewById<TextView>(R.id.tv2).gone()
           holder.itemView.findViewById<CheckBox>(R.id.cb_right).isChecked=item.isCheck
       }
       else if(item.typeId==0){
           holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.title
           holder.itemView.findViewById<TextView>(R.id.tv_value).text=item.value.toString()
           holder.itemView.findViewById<TextView>(R.id.tv_count).text="酱豆 x ${item.count}张"
           holder.itemView.findViewById<TextView>(R.id.tv_jiangdou).text=item.value.toString()



           holder.itemView.findViewById<CheckBox>(R.id.cb_right).isChecked=item.isCheck
           // These views are made visible again because a recycled holder may come from a typeId 1
           // row that hid them.
           holder.itemView.findViewById<TextView>(R.id.tv_jiangdou).visible()
           holder.itemView.findViewById<TextView>(R.id.tv2).visible()
       }

    }

    /**
     * Holds the index of the checked item, or -1 when none is checked.
     */
    private var sel=-1


    fun setSelectPos(pos:Int){
        for(i in 0 until data.size){
            if(pos==i){
                // This toggles rather than sets, so tapping a checked coupon unchecks it. Tapping
                // pos 2 twice gives sel 2, then -1.
                data[i].isCheck=!data[pos].isCheck
                if(data[i].isCheck){
                    sel=pos

                }
                else{
                    sel=-1
                }
            }
            else{
                data[i].isCheck=false

            }
        }
         // The whole list is redrawn because any other row may have just been unchecked.
         notifyDataSetChanged()
    }

    fun getSel(): CouponBean?{
        return if(sel==-1){
            null
        }
        else{
            data[sel]
        }
    }

}
