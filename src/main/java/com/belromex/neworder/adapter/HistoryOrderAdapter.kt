/*
 * Binds each order-history record into a list row showing the counterpart's avatar and name, a
 * status label, the date, price, item count, up to two product thumbnails and a bottom action bar.
 * The stored userType, read once when the adapter is built, and the category passed in together
 * decide which party is shown, which status wording applies and which action buttons appear for
 * states 4 to 6. Taps on the avatar, thumbnails and the two action buttons go to the base
 * adapter's child click listener. Thumbnail visibility is reset on every bind because rows are
 * recycled.
 */
package com.belromex.neworder.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.bean.HistoryOrderInfo

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *@description
 * 订单管理订单列表adapter
 */
class HistoryOrderAdapter(
    var category:Int,
    data: MutableList<HistoryOrderInfo>
) : BaseQuickAdapter<HistoryOrderInfo, BaseViewHolder>(
    R.layout.item_history_order_view, data
) {
    /**
     * Read only once, so a userType changed in storage later is not seen until a new adapter is
     * created.
     */
    private var userType = MmkvHelper.getInstance()
            .getObject("userType",String::class.java) as String
    init {
        // Registering these ids makes taps on them reach the host's child click listener rather
        // than the row click.
        addChildClickViewIds(R.id.ihov_iv_store_pic,
            R.id.ihov_iv_order_pic1,  R.id.ihov_iv_order_pic2,R.id.tv_logistics,R.id.tv_history)
    }
    override fun convert(holder: BaseViewHolder, item: HistoryOrderInfo) {
        // Shows the user's avatar when userType is not "0" and category is not 1, otherwise the
        // shop's; e.g. userType "1" with category 2 gives the user, userType "0" always gives the
        // shop.
        Glide.with(context)
            .load( if(userType!= "0" && category!= 1) item.userHeadImg else item.shopHeadImg)
            .circleCrop()
            .into(holder.getView(R.id.ihov_iv_store_pic))
        // The name follows the same rule as the avatar so that both describe the same party.
        holder.setText(R.id.ihov_txt_store_name, if(userType!= "0" && category!= 1) item.userName else item.shopName)
        if(userType == "0"){
            holder.setText(R.id.ihov_txt_order_status, when(item.orderState){
                1->"待确认"
                2->"待付款"
                4->"待发货"
                5->"部分发货"
                6->"已发货"
                7->"已签收"
                9->"已作废"
                10->"已失效"
                else->""
            })
            // For userType "0", state 4 shows only the logistics button, states 5 and 6 show only
            // the history button, and any other state hides the whole bar so a recycled row keeps
            // no stale buttons.
            when(item.orderState){
                4 ->{
                    // The button text is set before the button is shown because the same view is
                    // relabelled in other branches.
                    holder.itemView.findViewById<TextView>(R.id.tv_logistics).text ="物流下单"
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                    holder.itemView.findViewById<TextView>(R.id.tv_history).gone()
                    holder.itemView.findViewById<View>(R.id.tv_logistics).visible()
                }
                5 ->{
                    holder.itemView.findViewById<TextView>(R.id.tv_logistics).text ="物流下单"
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                    holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                    holder.itemView.findViewById<View>(R.id.tv_logistics).gone()
                }
                6 ->{
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                    holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                    holder.itemView.findViewById<View>(R.id.tv_logistics).gone()
                }
                else ->{
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).gone()
                }
            }
        }else if(userType == "1"){
            // Category 1 uses its own label set, where states 3, 5 and 6 give empty text, and it
            // leaves the action bar untouched.
            if(category == 1){
                holder.setText(R.id.ihov_txt_order_status, when(item.orderState){
                    1 ->{
                        "待确认"
                    }
                    2  ->{
                        "待付款"
                    }
                    3  ->{
                        ""
                    }
                    4  ->{
                        "已结单"
                    }
                    6  ->{
                        ""
                    }
                    5  ->{
                        ""
                    }
                    9  ->{
                        "已作废"
                    }
                    10  ->{
                        "已失效"
                    }
                    else->""
                })

            }else{
                // Other categories use labels worded from the buyer's side, covering states 1 to
                // 10 except 3 and 8.
                holder.setText(R.id.ihov_txt_order_status, when(item.orderState){
                    1 ->{
                        "等待买家确认"
                    }
                    2 ->{
                        "等待买家付款"
                    }
                    4  ->{
                        "待发货"
                    }
                    5   ->{
                        "部分发货"
                    }
                    6 ->{
                        "已发货"
                    }
                    7 ->{
                        "已签收"
                    }
                    9 ->{
                        "已作废"
                    }
                    10 ->{
                        "已失效"
                    }
                    else->""
                })
                // Unlike the userType "0" branch, state 5 here shows both the ship and the history
                // buttons.
                when(item.orderState){
                    4 ->{
                        holder.itemView.findViewById<TextView>(R.id.tv_logistics).text ="发货"
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                        holder.itemView.findViewById<TextView>(R.id.tv_history).gone()
                        holder.itemView.findViewById<View>(R.id.tv_logistics).visible()
                    }
                    5 ->{
                        holder.itemView.findViewById<TextView>(R.id.tv_logistics).text ="发货"
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                        holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                        holder.itemView.findViewById<View>(R.id.tv_logistics).visible()
                    }
                    6 ->{
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visible()
                        holder.itemView.findViewById<TextView>(R.id.tv_history).visible()
                        holder.itemView.findViewById<View>(R.id.tv_logistics).gone()
                    }
                    else ->{
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).gone()
                    }
                }
            }
        } else if(userType == "3"){
            // userType "3" has its own label set and then replaces the avatar and name chosen
            // above with the user's, whatever the category.
            holder.setText(R.id.ihov_txt_order_status, when(item.orderState){
                1 ->{
                    "等待买家确认"
                }
                2 ->{
                    "等待买家付款"
                }
                4  ->{
                    "已结单"
                }
                9 ->{
                    "已作废"
                }
                10 ->{
                    "已失效"
                }
                else->""
            })
            Glide.with(context)
                .load(item.userHeadImg)
                .circleCrop()
                .into(holder.getView(R.id.ihov_iv_store_pic))
            holder.setText(R.id.ihov_txt_store_name,item.userName)
        }
        holder.setText(R.id.ihov_iv_store_address, item.shopFloor)
        holder.setText(R.id.ihov_txt_order_date, item.orderDate)
        // The floor/address line is hidden only for userType "1" and shown for every other type.
        holder.setGone(R.id.ihov_iv_store_address, userType == "1")
        holder.setText(R.id.ihov_txt_order_price, item.realPrice)
        // The count is wrapped in a fixed text; e.g. a totalNum of 3 gives "共3件".
        holder.setText(R.id.ihov_txt_oreder_item_count,"共${item.totalNum}件")
        // Reset before loading: the first slot becomes invisible so it keeps its space, and the
        // second becomes gone, so an empty imgList shows no old images.
        holder.itemView.findViewById<ImageView>(R.id.ihov_iv_order_pic1).invisible()
        holder.setGone(R.id.ihov_iv_order_pic2, true)
        if (item.imgList.isNotEmpty()) {
            // One image fills the first slot; two or more show the first two.
            when (item.imgList.size) {
                1 -> {
                    // Corners are rounded with a 5 dp radius converted to pixels and a margin of
                    // 0.
                    Glide.with(context).load(item.imgList[0].showImg)
                            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(
                                context.dp2px(5),0)))
                            .into(holder.getView(R.id.ihov_iv_order_pic1))
                    holder.setGone(R.id.ihov_iv_order_pic1, false)
                }
                else -> {
                    Glide.with(context).load(item.imgList[0].showImg)
                            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(
                                    context.dp2px(5),0)))
                            .into(holder.getView(R.id.ihov_iv_order_pic1))

                    // Only the first two images are used, and any further entries in imgList are
                    // ignored.
                    Glide.with(context).load(item.imgList[1].showImg)
                            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(
                                    context.dp2px(5),0)))
                            .into(holder.getView(R.id.ihov_iv_order_pic2))
                    // Both slots are made visible only after their loads have been started.
                    holder.setGone(R.id.ihov_iv_order_pic1, false)
                    holder.setGone(R.id.ihov_iv_order_pic2, false)
                }
            }
        }
    }

}
