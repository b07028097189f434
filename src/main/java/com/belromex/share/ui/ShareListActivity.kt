/*
 * Hosts three ShareListFragment pages in a tabbed pager, one for each list type 0, 1 and 2. It
 * also tints the status bar and makes the toolbar's navigation icon act as back. createObserver is
 * empty, so this activity observes nothing from its view model.
 */
package com.belromex.share.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.share.R
import com.belromex.share.vm.ShareVM

class ShareListActivity : BaseVmActivity<ShareVM>() {
    override fun layoutId() = R.layout.activity_share_list
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        val fragments = mutableListOf(
            ShareListFragment.newInstance(0), ShareListFragment.newInstance(1),
            ShareListFragment.newInstance(2)
        )

        // Titles pair with the fragments by index: type 0 is not agreed, type 1 is agreed and type
        // 2 is the blacklist. Both lists must keep the same length and order.
        val pageTitle = listOf("未同意", "已同意", "黑名单")
        findViewById<ViewPager>(R.id.vp).adapter = TabPageAdapter(fragments, pageTitle, supportFragmentManager)
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.vp))
    }

    override fun createObserver() {

    }


}
