/*
 * Hosts the anchor's live-stream list as four tabs, each a LiveStatusFragment for one status code,
 * plus a button that opens the publish screen. initView sets up the status bar and toolbar, then
 * Tab_Live builds the fragments and titles in matching order, attaches them to the ViewPager and
 * links the TabLayout to it.
 */
package com.belromex.modulesliveanchor.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.databinding.ActivityMslaLiveManagerBinding
import com.belromex.modulesliveanchor.vm.LiveManagerVM
import com.belromex.res.adapter.TabPageAdapter

class LiveManagerActivity :
    BaseActivity<LiveManagerVM, ActivityMslaLiveManagerBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_msla_live_manager;
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.colorPrimary)
        bar.fitsSystemWindows(true)
        bar.statusBarDarkFont(true)
        bar.init()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        val lma_txt_create_live = findViewById<TextView>(R.id.lma_txt_create_live)
        lma_txt_create_live.setOnClickListener {
            LivePublishAnchorActivity.start(this)
        }
        Tab_Live()
    }

    private fun Tab_Live() {
        val fragments = mutableListOf<BaseVmFragment<*>>()
        // Fragments pair with titles by position, so "0" goes with 全部, "2" with 即将开始, "3" with 直播中
        // and "4" with 直播结束; a new tab needs an entry added at the same index in both lists.
        fragments.add(LiveStatusFragment.newInstance("0"))
        fragments.add(LiveStatusFragment.newInstance("2"))
        fragments.add(LiveStatusFragment.newInstance("3"))
        fragments.add(LiveStatusFragment.newInstance("4"))

        val titles = mutableListOf<String>("全部", "即将开始", "直播中", "直播结束")
        findViewById<ViewPager>(R.id.lma_viewpager).adapter =
            TabPageAdapter(
                fragments,
                titles,
                supportFragmentManager,
                1
            )
        // With four pages and a limit of four, every page stays alive, so switching tabs does not
        // recreate the fragments.
        findViewById<ViewPager>(R.id.lma_viewpager).offscreenPageLimit = fragments.size
        // This has to run after the adapter is set, because setupWithViewPager builds the tabs
        // from the pager's current adapter.
        findViewById<TabLayout>(R.id.lma_tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.lma_viewpager))

    }

}
