/*
 * Bottom-aligned dialog that lists order coupons and hands back the one the user picks.
 * newInstance packs the list and the current actId into arguments and stores the callback in a
 * companion field that every instance shares. onViewCreated reads the arguments back and marks
 * actId as selected; taps on usable coupons then move the selection. Confirm passes the adapter's
 * selected bean to that callback and closes the dialog, and onDestroy clears the shared callback.
 */
package com.belromex.neworder.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.OrderCouponBean
import com.belromex.neworder.R
import com.belromex.neworder.adapter.OrderCouponAdapter
import com.belromex.res.utils.toast

class NewOrderCouponDialogFragment :
    DialogFragment() {
    var actId:Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon_list_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) //隐藏标题
        super.onViewCreated(view, savedInstanceState)
        val list = arguments?.getSerializable("list") as ArrayList<OrderCouponBean>
        actId = arguments?.getInt("actId")!!
        // An empty list shows the empty-state layout; the adapter is still attached, with no
        // items.
        if (list.size == 0){
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visible()
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_empty).gone()
        }

        val myAdapter = OrderCouponAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.rv_coupon).adapter = myAdapter
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Preselects the coupon that was passed in; an actId of 0 means nothing is chosen yet.
        myAdapter.setSel(actId)
        myAdapter.setOnItemClickListener { adapter, view, position ->
            if (list[position].isUse){
                myAdapter.setSel(list[position].actId)
                this.actId = list[position].actId
            }
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // An actId of 0 counts as no choice: a toast is shown and the dialog stays open.
                if (actId == 0){
                    toast("请选择优惠券")
                }else{
                    // If the adapter reports no selection, nothing is delivered, but the dialog
                    // still closes.
                    myAdapter.getSel()?.let { it1 -> myOnClickListener?.selCoupon(it1) }
                    dismiss()
                }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared companion callback drops the reference to the caller once the dialog
        // is gone; the next newInstance sets a new one.
        myOnClickListener = null
    }

    override fun onStart() {
        super.onStart()
        val layoutParams: WindowManager.LayoutParams =
            dialog!!.window!!.attributes
        // A transparent background, bottom gravity and full width make the dialog sit as a sheet
        // along the bottom edge of the screen.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = layoutParams
    }

    interface OnClickListener {
        fun selCoupon(bean: OrderCouponBean)
    }
    companion object {
        var myOnClickListener: OnClickListener? = null
        fun newInstance(list: ArrayList<OrderCouponBean>, actId:Int,onClickListener: OnClickListener): NewOrderCouponDialogFragment {
            val args = Bundle().apply {
                putSerializable("list",list)
                putInt("actId",actId)
            }
            myOnClickListener = onClickListener
            val fragment = NewOrderCouponDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
