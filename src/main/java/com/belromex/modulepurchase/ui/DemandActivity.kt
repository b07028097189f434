/*
 * Shows the activity_demand layout through BaseVmActivity with a plain BaseViewModel; its view
 * setup and observer hooks do nothing.
 */
package com.belromex.modulepurchase.ui

import android.os.Bundle

import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.modulepurchase.R

class DemandActivity:BaseVmActivity<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.activity_demand

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
    }
}
