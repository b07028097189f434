/*
 * Shows a shop's pages under a bottom tab bar, keeping one fragment per tab alive and switching
 * which one is visible instead of rebuilding them. initView reads shopId and showPage before the
 * first showTab call, because every page is built from them, and then opens the home tab. The
 * lifecycle callbacks pass pause, resume and destroy on to the shared video manager, and Back
 * first tries to leave a full-screen video.
 */
package com.belromex.store.ui

import android.os.Bundle
import android.widget.RadioGroup
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.store.R
import com.belromex.store.vm.StoreMainVM

/**
 * 店铺主页（/storeModule/storeMain，extras shopId、showPage）：底部标签切换首页、VIP、分类、简介，
 * 各页共用本页的 StoreMainVM（店铺信息、关注）；showPage 是首页商品标签的序号；首页的店铺视频随本页暂停、释放
 */
class StoreMainActivity : BaseVmActivity<StoreMainVM>() {
    private var shopId = ""
    private var showPage = 0

    override fun layoutId(): Int = R.layout.activity_store_main

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        shopId = intent.getStringExtra("shopId").orEmpty()
        showPage = intent.getIntExtra("showPage", 0)
        findViewById<RadioGroup>(R.id.astm_rg_tab).setOnCheckedChangeListener { _, checkedId ->
            showTab(checkedId)
        }
        showTab(R.id.astm_rb_home)
    }

    /**
     * 显示标签 checkedId 的页面，首次选中时加入（以标签 id 为 tag），其余已加入的页面隐藏
     */
    private fun showTab(checkedId: Int) {
        val tag = checkedId.toString()
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment found by its tag is reused, so a page keeps its state across tab switches.
        // Any id other than the three named tabs gets the home page, which is the only page that
        // receives showPage.
        val current = supportFragmentManager.findFragmentByTag(tag) ?: when (checkedId) {
            R.id.astm_rb_vip -> StoreVipFragment.newInstance(shopId)
            R.id.astm_rb_category -> StoreProductCategoryFragment.newInstance(shopId)
            R.id.astm_rb_summary -> StoreSummaryFragment.newInstance(shopId)
            else -> StoreMainFragment.newInstance(shopId, showPage)
        }.also { transaction.add(R.id.astm_fl_content, it, tag) }
        // Every other added fragment is hidden in the same transaction, so at most one page shows.
        // Comparing by identity keeps the page just added from being hidden.
        supportFragmentManager.fragments.filter { it !== current }.forEach { transaction.hide(it) }
        transaction.show(current)
        transaction.commit()
    }

    override fun onBackPressed() {
        // If a full-screen video was open, it is closed and the press is consumed, so the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
