/*
 * Reuses AdvertPutListActivity's layout for the history screen. It hides the history button, sets
 * its own toolbar title, and pages two AdvertListHistoryFragment tabs with indices 1 and 2. Each
 * fragment loads its own list and renders it. This activity only wires the tabs and the back
 * navigation.
 */
package com.belromex.ssalemanager.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.view.gone
import com.belromex.common.bean.MemberInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.vm.SSaleManagerMainVM

class AdvertPutListHistoryActivity : BaseVmActivity<SSaleManagerMainVM>() {
    override fun layoutId(): Int {
        // Because the layout is shared, views meant for the list screen also appear here and are
        // adjusted below.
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
        // The history button is hidden so this screen cannot open itself again.
        findViewById<FrameLayout>(R.id.fl_history).gone()
        // The title is set in code because the shared layout carries the list screen's title.
        findViewById<TextView>(R.id.tv_title).text = "投放历史"
        val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        val vp = findViewById<ViewPager>(R.id.abvc_vp_content)
        val fragments = mutableListOf<Fragment>(
            AdvertListHistoryFragment.newInstance(1),
            AdvertListHistoryFragment.newInstance(2),
        )
        // The two titles follow the fragment order: index 1 first, then index 2.
        val strTitles = listOf("进行中", "已结束")
        val adapter = TabPageAdapter(fragments, strTitles, supportFragmentManager)
        vp.adapter = adapter
        findViewById<TabLayout>(R.id.abvc_tb_content).setupWithViewPager(vp)
    }

    override fun createObserver() {

    }
}
