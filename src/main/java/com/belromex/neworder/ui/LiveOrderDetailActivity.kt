/*
 * Shows the detail screen for one order; its only behaviour is styling the status bar and going
 * back when the toolbar's navigation icon is tapped.
 */
package com.belromex.neworder.ui

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.neworder.R
import com.belromex.neworder.vm.LiveOrderVM
import kotlinx.android.synthetic.main.activity_live_order_detail.*

class LiveOrderDetailActivity :BaseVmActivity<LiveOrderVM>(){
    override fun layoutId(): Int {
        return R.layout.activity_live_order_detail
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.colorPrimaryDark)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.fitsSystemWindows(true)
        mImmersionBar.init()
        // The toolbar's back arrow does the same as the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

    }
}
