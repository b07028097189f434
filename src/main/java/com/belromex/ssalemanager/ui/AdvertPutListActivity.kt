/*
 * Hosts four AdvertListFragment tabs in a ViewPager that is tied to a TabLayout, plus a button
 * that opens AdvertPutListHistoryActivity. Each tab passes its own index to its fragment, and that
 * fragment requests the list for the index every time it resumes. ARouter injection and immersive
 * status-bar setup run first in initView, before any views are wired.
 */
package com.belromex.ssalemanager.ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.common.bean.MemberInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.vm.SSaleManagerMainVM

class AdvertPutListActivity : BaseVmActivity<SSaleManagerMainVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_advert_put_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // fl_history exists in this shared layout, and AdvertPutListHistoryActivity hides it
        // there.
        findViewById<FrameLayout>(R.id.fl_history).setOnClickListener {
            startActivity(
                Intent(
                    this, AdvertPutListHistoryActivity::class.java
                )
            )
        }
        val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        val vp = findViewById<ViewPager>(R.id.abvc_vp_content)
        // Indices start at 1, not at the tab position. The third tab is newInstance(3), which
        // calls getAdvertList(3).
        val fragments = mutableListOf<Fragment>(
            AdvertListFragment.newInstance(1),
            AdvertListFragment.newInstance(2),
            AdvertListFragment.newInstance(3),
            AdvertListFragment.newInstance(4)
        )
        // The titles are listed in the same order as the fragments above, one per tab.
        val strTitles = listOf("首页", "二级页面", "搜索页面", "我的页面")
        val adapter = TabPageAdapter(fragments, strTitles, supportFragmentManager)
        vp.adapter = adapter
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and paging in step.
        findViewById<TabLayout>(R.id.abvc_tb_content).setupWithViewPager(vp)
    }

    override fun createObserver() {

    }
}
