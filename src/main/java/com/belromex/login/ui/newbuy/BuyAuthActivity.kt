/*
 * Shows a screen with two tappable rows: rl_sz opens AuthDzActivity and rl_ms opens
 * AuthMsActivity, while the toolbar's navigation icon acts as back. All wiring happens in
 * initView, and createObserver is empty because no LiveData is observed here.
 */
package com.belromex.login.ui.newbuy

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.login.R
import com.belromex.login.vm.LoginVM

class BuyAuthActivity:BaseVmActivity<LoginVM>() {
    override fun layoutId() = R.layout.activity_buy_auth

    override fun initView(savedInstanceState: Bundle?) {

        // init() runs last so the dark status-bar font, window fitting and primary colour set
        // before it are applied together.
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{
            onBackPressed()
        }

        findViewById<RelativeLayout>(R.id.rl_sz).setOnClickListener {
            var intent=Intent(this@BuyAuthActivity,AuthDzActivity::class.java)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.rl_ms).setOnClickListener {
            var intent=Intent(this@BuyAuthActivity,AuthMsActivity::class.java)
            startActivity(intent)
        }

    }

    override fun createObserver() {

    }
}
