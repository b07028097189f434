/*
 * Shows a bottom-aligned, full-width dialog that lists the coupons available for an amount. The
 * amount travels in the arguments bundle. When the view is created, a new NewOrderVM is asked for
 * coupons, and the LiveData result fills the RecyclerView. Tapping a coupon hands it to the
 * listener and dismisses the dialog. The listener lives in the companion object, so all instances
 * share it until onDestroy clears it.
 */
package com.belromex.neworder.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.belromex.base.ext.parseState
import com.belromex.common.bean.CouponBean
import com.belromex.neworder.R
import com.belromex.neworder.adapter.CouponListAdapter
import com.belromex.neworder.vm.NewOrderVM

class OrderCouponDialogFragment : DialogFragment() {
    var money = ""
    companion object {
        fun newInstance(
            money: String,
            onClickListener: OnClickListener
        ): OrderCouponDialogFragment {
            val bundle = Bundle()
            bundle.putString("money", money)
            // The listener is stored in the companion rather than the bundle, so a later
            // newInstance call replaces it for every instance.
            myOnClickListener = onClickListener
            val fragment = OrderCouponDialogFragment()
            fragment.arguments = bundle
            return fragment

        }
        var myOnClickListener: OnClickListener? = null
    }
    interface OnClickListener {
        fun selCoupon(bean: CouponBean)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)//去掉标题栏
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        money = bundle?.getString("money", "") ?: ""
        // The view model is created directly rather than through a provider, so it is not kept
        // across configuration changes.
        val mViewModel = NewOrderVM()
        mViewModel.getUserCoupon(money)
        // Using the fragment as the lifecycle owner stops updates once the fragment is destroyed.
        mViewModel.couponListLiveData.observe(this , Observer {
            parseState(this,it,{bean ->
                val adapter = CouponListAdapter(bean)
                requireView().findViewById<RecyclerView>(R.id.rv_coupon).adapter = adapter
                adapter.setOnItemClickListener { adapter1, view, i ->
                    myOnClickListener?.selCoupon(bean[i])
                    dismiss()
                }
            },{
            })
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the listener is kept for the recreated dialog. Otherwise
        // it is dropped so the companion stops referencing the caller.
        if (activity?.isChangingConfigurations != true) {
            myOnClickListener = null
        }
    }
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params!!.gravity = Gravity.BOTTOM

        // -1 equals MATCH_PARENT, so together with bottom gravity the dialog spans the full width
        // at the bottom of the screen.
        params!!.width = -1
        dialog!!.window!!.attributes = params
    }

}
