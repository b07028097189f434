/*
 * Shows a centered, full-width dialog with a stored count and a FlakeView, and a button that leads
 * to the main screen for the current app variant. onViewCreated reads "totalCount" from SPUtils
 * and builds a FlakeView with eight flakes inside the container layout. It keeps that view in
 * flakeView. The use button pauses that view, picks a route by isSupplierCommonApp and dismisses.
 * onStart resizes the window.
 */
package com.belromex.res.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.SPUtils
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.res.R
import com.belromex.res.widget.FlakeView

class BuyGoldDialogFragment : DialogFragment() {


    companion object {
        fun newInstance(gold : Int) : BuyGoldDialogFragment {
            return BuyGoldDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("gold",gold)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pop_home_gold, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key was never saved this defaults to 0, so the label then shows "0".
        val totalCount = SPUtils.getInstance().getInt("totalCount",0)
        val mTvCount = requireView().findViewById<TextView>(R.id.tv_count)
        mTvCount.text = totalCount.toString()
        val mFlakeView = FlakeView(activity)
        // The view is kept in a field so the click handler below can pause this same instance.
        flakeView= mFlakeView
        val mContainer = requireView().findViewById<LinearLayout>(R.id.container)
        mContainer.addView(mFlakeView)
        mFlakeView.addFlakes(8)
        // LAYER_TYPE_NONE draws the view without an offscreen layer.
        mFlakeView.setLayerType(View.LAYER_TYPE_NONE, null)



        requireView().findViewById<TextView>(R.id.tv_use).setOnClickListener {
            // flakeView is assigned in onViewCreated before this listener is attached, so the
            // non-null assertion holds here.
            flakeView!!.pause()
            // Supplier builds go to /sMain/supplierMain, all others to /bMain/buyerMain.
            ARouter.getInstance().build(if (appContext.isSupplierCommonApp()) "/sMain/supplierMain" else "/bMain/buyerMain").navigation()
            dismiss()
        }
    }

    private var flakeView: FlakeView?=null

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window背景
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT// 宽度
        dialog!!.window!!.attributes = lp
    }
}
