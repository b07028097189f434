/*
 * Shows the activity_buy_auth_ds layout, styles the status bar and makes the toolbar's back arrow
 * work; it is typed to LoginVM but observes nothing from it.
 */
package com.belromex.login.ui.newbuy

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.login.R
import com.belromex.login.vm.LoginVM

class AuthDsActivity  : BaseVmActivity<LoginVM>() {
    override fun layoutId(): Int = R.layout.activity_buy_auth_ds


    override fun initView(savedInstanceState: Bundle?) {
        // All settings go on the builder first, and the trailing init() applies them together.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
        }.init()

        // Tapping the navigation icon acts the same as the system back press.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun createObserver() {
    }
}
