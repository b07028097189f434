/*
 * Binds ExpressOrderInfo items into item_express_order_view rows and draws each row one of three
 * ways, chosen by the type given to the constructor. convert first fills the text fields that
 * every type shares. The when on myType then sets the title colour, the icon tint and which
 * payment and action views are shown. A last pass sets the button's visibility for type 2 and its
 * text for each type. bindPaidLabel keeps tv_yzf's layout text in a view tag so recycled rows can
 * get it back.
 */
package com.belromex.slogisticsservermain.adapter

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.ExpressOrderInfo

class ExpressOrderAdapter(data: MutableList<ExpressOrderInfo>, type: Int) : BaseQuickAdapter<ExpressOrderInfo, BaseViewHolder>(
    R.layout.item_express_order_view,
    data) {


    /**
     * Only 1, 2 and 3 have branches; any other value leaves the branched views as they were and
     * gives the action button empty text.
     */
    private var myType = 1

    init {
        myType = type
        // 添加子View的点击事件
        addChildClickViewIds(R.id.ieov_btn_cancel_order)
    }

    override fun convert(holder: BaseViewHolder, item: ExpressOrderInfo) {
        holder.setText(R.id.ieov_txt_order_num, "运单号 " + item.orderNo) //运单号
            .setText(R.id.ieov_txt_sender_city_name, item.originCity) //发货城市区县
            .setText(R.id.ieov_txt_sender_name, item.sender) //发货人姓名
            .setText(R.id.ieov_txt_order_state, item.stateName) //订单状态
            .setText(R.id.ieov_txt_reciver_city_name, item.destCity) //目的地城市区县
            .setText(R.id.ieov_txt_reciver_name, item.orderReceiver) //收货人

            .setText(R.id.ieov_txt_order_state_sub, item.stateName + ": ") //订单状态
            .setText(R.id.ieov_txt_order_details, item.remark) //订单留言

            val tvJd = holder.itemView.findViewById<TextView>(R.id.tv_jd)
            tvJd.text = "${item.expBean}"

            var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_express_order_num)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here. The null-safe calls let a missing drawable pass on as null.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            when (myType) { //配置不同界面元素
                // Type 1 always shows ll_jd and hides tv_yzf, and shows the action button,
                // labelled 支付 below, only when item.isSelf is true.
                1 -> {
                    holder.setBackgroundColor(R.id.ieov_fl_title_content,
                        ContextCompat.getColor(context, R.color.colorFF0010))
                    drawable?.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)

                    val llJd = holder.itemView.findViewById<LinearLayout>(R.id.ll_jd)
                    llJd.visible()

                    val tvYzf = holder.itemView.findViewById<TextView>(R.id.tv_yzf)
                    tvYzf.gone()

                    if (item.isSelf) {
                        holder.itemView.findViewById<Button>(R.id.ieov_btn_cancel_order).visible()
                    } else {
                        holder.itemView.findViewById<Button>(R.id.ieov_btn_cancel_order).gone()
                    }

                }
                2 -> {
                    holder.setBackgroundColor(R.id.ieov_fl_title_content,
                        ContextCompat.getColor(context, R.color.color4A90E2))
                    drawable?.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)

                    // A paid order with any paywayId other than 2 shows the function area, ll_jd
                    // and tv_yzf with its paid label; paywayId 2 hides all three. Example: isPay
                    // true, paywayId 1 and isOff true show tv_yzf reading 已线下支付.
                    if (item.isPay) {
                        if (item.paywayId != 2) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.ieov_ll_function_content).visible()
                            val llJd = holder.itemView.findViewById<LinearLayout>(R.id.ll_jd)
                            llJd.visible()

                            val tvYzf = holder.itemView.findViewById<TextView>(R.id.tv_yzf)
                            tvYzf.visible()
                            // When isOff is false tv_yzf shows its layout text.
                            bindPaidLabel(tvYzf, item.isOff) //线下支付
                        } else {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.ieov_ll_function_content).gone()
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_jd).gone()
                            holder.itemView.findViewById<TextView>(R.id.tv_yzf).gone()
                        }

                    } else {
                        val llJd = holder.itemView.findViewById<LinearLayout>(R.id.ll_jd)
                        llJd.gone()
                        if (item.stateId == 1 || item.stateId == 2) {
                            holder.itemView.findViewById<ConstraintLayout>(R.id.ieov_ll_function_content).visible()
                        }else{
                            holder.itemView.findViewById<ConstraintLayout>(R.id.ieov_ll_function_content).gone()
                        }
                    }
                }
                3 -> {
                    holder.setBackgroundColor(R.id.ieov_fl_title_content,
                        ContextCompat.getColor(context, R.color.color999999))
                    drawable?.setColorFilter(ContextCompat.getColor(context, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP)

                    // Type 3 never touches the function area or the button's visibility. It shows
                    // ll_jd and tv_yzf only for orders paid with a paywayId other than 2, and
                    // hides both for every other order, unpaid ones included.
                    if (item.isPay) {
                        if (item.paywayId != 2) {
                            val llJd = holder.itemView.findViewById<LinearLayout>(R.id.ll_jd)
                            llJd.visible()

                            val tvYzf = holder.itemView.findViewById<TextView>(R.id.tv_yzf)
                            tvYzf.visible()
                            bindPaidLabel(tvYzf, item.isOff) //线下支付

                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_jd).gone()
                            holder.itemView.findViewById<TextView>(R.id.tv_yzf).gone()
                        }
                    } else {
                        val llJd = holder.itemView.findViewById<LinearLayout>(R.id.ll_jd)
                        llJd.gone()
                        holder.itemView.findViewById<TextView>(R.id.tv_yzf).gone()
                    }


                }
            }


            // The icon goes in the text's left slot, tinted by the branch above; for a type with
            // no branch it keeps its own colours.
            holder.getView<TextView>(R.id.ieov_txt_order_num).setCompoundDrawables(drawable,
                null,
                null,
                null)
            // This runs after the when, so for type 2 the button depends on stateId alone,
            // whatever isPay is. Example: a paid order with paywayId 1 and stateId 3 shows the
            // function area but no cancel button.
            if (myType == 2) {
                if (item.stateId == 1 || item.stateId == 2) {
                    holder.itemView.findViewById<Button>(R.id.ieov_btn_cancel_order).visible()
                }else{
                    holder.itemView.findViewById<Button>(R.id.ieov_btn_cancel_order).gone()
                }
            }
            holder.itemView.findViewById<Button>(R.id.ieov_btn_cancel_order).text = when (myType) {
                1 ->
                    "支付"
                2 ->
                    "取消订单"
                3 ->
                    "删除订单"
                else -> ""
            }
    }

    // Keeps the layout text of tv_yzf so an online-paid order shows it again on a recycled row.
    private fun bindPaidLabel(tvYzf: TextView, isOff: Boolean) {
        // The tag is written only while it is empty, so it holds the text from before this method
        // first changed the view, and later binds of the same recycled view reuse it. Example: a
        // first bind with isOff true saves the layout text and shows 已线下支付; a later bind with
        // isOff false puts the saved text back.
        if (tvYzf.getTag(R.id.tv_yzf) == null) tvYzf.setTag(R.id.tv_yzf, tvYzf.text)
        tvYzf.text = if (isOff) "已线下支付" else tvYzf.getTag(R.id.tv_yzf) as CharSequence
    }


}
