/*
 * Hosts a tabbed order list. Five LiveOrderFragment pages, created with type codes 1 to 5, are
 * paired by position with five tab titles in a TabPageAdapter. A ViewPager shows the pages, and
 * the tab layout mirrors them.
 */
package com.belromex.neworder.ui

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.neworder.R
import com.belromex.neworder.vm.LiveOrderVM
import com.belromex.res.adapter.TabPageAdapter
import kotlinx.android.synthetic.main.activity_live_history_order.*

class LiveOrderActivity :BaseVmActivity<LiveOrderVM>(){
    override fun layoutId(): Int {
        return R.layout.activity_live_history_order
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Colours the status bar and gives it dark icons, and fitsSystemWindows keeps the content
        // out from under it; init applies the settings only after they are all configured.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.colorPrimaryDark)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.fitsSystemWindows(true)
        mImmersionBar.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Order matters: the fragment at index i appears under titles[i], so type codes 1 to 5
        // line up with the five titles in sequence.
        val fragments = mutableListOf<LiveOrderFragment>(
            LiveOrderFragment.newInstance(1),
            LiveOrderFragment.newInstance(2),
            LiveOrderFragment.newInstance(3),
            LiveOrderFragment.newInstance(4),
            LiveOrderFragment.newInstance(5)
        )
        val titles = listOf("全部", "待付款", "待发货", "待收货", "已完成")
        val adapter = TabPageAdapter(fragments, titles, supportFragmentManager)
        viewpager.adapter = adapter
        // Runs after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tab.setupWithViewPager(viewpager)
    }


}
