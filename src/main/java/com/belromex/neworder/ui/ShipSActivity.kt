/*
 * Hosts the shipment pages of one order in a ViewPager with tabs. Depending on the orderAll extra,
 * it builds either the shipped-goods page alone or that page plus the not-shipped page. Each page
 * loads its own data from the order id passed in. The activity itself only posts a "ship" string
 * on every resume, which makes any registered page reload.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.adapter.TabPageAdapter

import org.greenrobot.eventbus.EventBus

class ShipSActivity : BaseVmActivity<NewOrderVM>() {
    private var orderId = 0
    var orderType = 1
    override fun layoutId(): Int  = R.layout.activity_ship_s

    var isAll = 0
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // Missing extras fall back to 0, so an absent orderAll takes the two-page branch.
        orderId = intent.getIntExtra("orderId",0)
        orderType = intent.getIntExtra("orderType",0)
        isAll = intent.getIntExtra("orderAll",0)
        // With 1, the tab row is hidden and only the shipped page is built; the tab layout is
        // still bound to the single-page pager.
        if(isAll == 1){
            findViewById<LinearLayout>(R.id.ll_tab).gone()
            findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).adapter = TabPageAdapter(
                mutableListOf(ShipSFragment.newInstance(orderId)),
                listOf("已发货"),
                supportFragmentManager)
            findViewById<TabLayout>(R.id.fdm_tab_layout).setupWithViewPager(findViewById(R.id.viewpager))
        }else{
            findViewById<LinearLayout>(R.id.ll_tab).visible()
            findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).adapter = TabPageAdapter(
                mutableListOf(ShipSFragment.newInstance(orderId), ShipNotSFragment.newInstance(orderId)),
                listOf("已发货","未发货"),
                supportFragmentManager)
            findViewById<TabLayout>(R.id.fdm_tab_layout).setupWithViewPager(findViewById(R.id.viewpager))
            // With two pages, this keeps both fragments alive while swiping, so they stay
            // registered for the refresh event.
            findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).offscreenPageLimit = 2
        }

    }

    override fun createObserver() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, for example after coming back from a logistics page,
        // so the registered fragments reload their lists.
        EventBus.getDefault().post("ship")
    }
}
