/*
 * Binds each NewSOrderBean to an order card showing the buyer avatar and name, a status label, an
 * action bar and up to two product thumbnails. The numeric orderState drives both the status text
 * and which bottom buttons appear. The ids registered in init send taps on the avatar, the
 * thumbnails and the two bottom buttons to the adapter's child-click listener. Rows are recycled,
 * so convert sets visibility on every bind rather than relying on the layout's defaults.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.bean.NewSOrderBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 订单
 */
class NewSOrderAdapter :
    BaseQuickAdapter<NewSOrderBean, BaseViewHolder>(R.layout.item_s_order_view) {
    init {
        // Taps on these views reach the host through the child-click listener, keyed by view id.
        // tv_logistics keeps one id while its label changes with the state, so a handler has to
        // read orderState to know which action was meant.
        addChildClickViewIds(R.id.ihov_iv_store_pic, R.id.ihov_iv_order_pic1, R.id.ihov_iv_order_pic2,R.id.tv_logistics, R.id.tv_history)
    }
    override fun convert(holder: BaseViewHolder, item: NewSOrderBean) {
        Glide.with(appContext).load(item.userHeadimg).circleCrop()
            .into(holder.itemView.findViewById(R.id.ihov_iv_store_pic))
        // With a null userName, Kotlin string concatenation yields the text null rather than an
        // empty field.
        holder.itemView.findViewById<TextView>(R.id.ihov_txt_store_name).text = item.userName + ""
        // States 1 to 13 each map to a fixed label; any other value, including 0, leaves the
        // status text empty.
        holder.itemView.findViewById<TextView>(R.id.ihov_txt_order_status).text = when(item.orderState){
            1->"待付款"
            2->"平台已收款"
            3->"已取消"
            4->"退款中"
            5->"部分发货"
            6->"已发货"
            7->"已签收"
            8->"已结款"
            9->"退款成功"
            10->"已失效"
            11->"等待驿站确认收货"
            12->"物流驿站已收货"
            13->"待结款"
            else -> ""
        }
        // States 1, 2 and 5 show tv_logistics with a state-specific label, 5 and 6 show
        // tv_history, and 6 hides tv_logistics. State 4 and every unlisted state hide the whole
        // ll_bottom, which also hides both buttons. Each branch sets ll_bottom explicitly because
        // a recycled row keeps the previous item's visibility.
        when(item.orderState){
            1 ->{
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).text = "催付"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_history).gone()
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).visible()
            }
            2 ->{
                // Within state 2, isPb picks one of two labels for the same button, so the click
                // handler sees the same id for both actions.
                if(item.isPb){
                    holder.itemView.findViewById<TextView>(R.id.tv_logistics).text = "确认送货"
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_logistics).text = "去发货"
                }
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_history).gone()
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).visible()
            }
            4 ->{
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).gone()
            }
            5 ->{
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).text = "去发货"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).visible()
            }
            6  ->{
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_logistics).gone()
            }
            else ->{
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).gone()
            }
        }

        holder.itemView.findViewById<TextView>(R.id.ihov_iv_store_address).text = item.shopFloor

        holder.itemView.findViewById<TextView>(R.id.ihov_txt_order_date).text = item.orderDate
        holder.itemView.findViewById<TextView>(R.id.ihov_txt_order_price).text = item.realPrice
        holder.itemView.findViewById<TextView>(R.id.ihov_txt_oreder_item_count).text =
            "共" + item.totalNum + "件"
        // Clears both slots before loading: slot 1 becomes invisible and keeps its space, while
        // slot 2 is gone and collapses. Without this, a recycled row with an empty imgList would
        // still show the previous order's pictures.
        holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic1).invisible()
        holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic2).gone()
        if (item.imgList.isNotEmpty()) {
            // One image fills the first slot; two or more show the first two.
            when (item.imgList.size) {
                1 -> {
                    // The corner radius is 5dp converted to pixels, with a margin of 0.
                    Glide.with(appContext)
                        .load(item.imgList[0].showImg)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(appContext.dp2px(5), 0)))
                        .into(holder.itemView.findViewById(R.id.ihov_iv_order_pic1))
                    holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic1).visible()
                }
                else -> {
                    // Only indexes 0 and 1 are loaded, so a list of four images shows two
                    // thumbnails. The count label uses totalNum, not imgList.size.
                    Glide.with(appContext)
                        .load(item.imgList[0].showImg)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(appContext.dp2px(5), 0)))
                        .into(holder.itemView.findViewById(R.id.ihov_iv_order_pic1))
                    Glide.with(appContext)
                        .load(item.imgList[1].showImg)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(appContext.dp2px(5), 0)))
                        .into(holder.itemView.findViewById(R.id.ihov_iv_order_pic2))
                    holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic1).visible()
                    holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic2).visible()
                }
            }
        }
    }
}
