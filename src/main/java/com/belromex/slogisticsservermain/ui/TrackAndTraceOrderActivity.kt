/*
 * Shows express orders in three swipeable tabs and binds a tab strip to the pager for the tab
 * titles. Each tab is an ExpressOrderListFragment built with a 1-based page number. The search
 * button sends the trimmed search text and the visible tab's page number to the view model's
 * getExpressOrderList, then hides the soft keyboard. currentPage follows the selected tab as a
 * 1-based number through the page change listener.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.util.KeyBroadUtils
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import kotlinx.android.synthetic.main.activity_track_and_trace_order.*

class TrackAndTraceOrderActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    // 1-based number of the selected tab: pager index 0 is 1 and index 2 is 3.
    var currentPage = 1

    override fun layoutId(): Int {
        return R.layout.activity_track_and_trace_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the others stop at started.
        atato_vp_content.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // The index is shifted by one, so tab 0 gets 1 and tab 2 gets 3.
                return ExpressOrderListFragment.newInstance(position + 1)
            }

            override fun getPageTitle(position: Int): CharSequence {
                val title: String
                // The else branch repeats the second title; with getCount fixed at 3, only indexes
                // 0 to 2 ever arrive here.
                title = when (position) {
                    0 -> {
                        "待支付"
                    }
                    1 -> {
                        "未完成"
                    }
                    2 -> {
                        "已完成"
                    }
                    else -> "未完成"
                }

                return title
            }

            override fun getCount(): Int {
                return 3
            }
        }

        atato_vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position + 1
            }
        })
        atato_tab_particle.setupWithViewPager(atato_vp_content)
        tv_search.setOnClickListener {
            val inputStr = abfsm_txt_search_text.text.toString().trim()
            if (inputStr.isEmpty()) {
                // The page number is the pager's current index plus one, so with the middle tab
                // shown the request is for 2.
                mViewModel.getExpressOrderList(atato_vp_content.currentItem + 1, "")
            } else {
                mViewModel.getExpressOrderList(atato_vp_content.currentItem + 1, inputStr)
            }
            //隐藏软键盘
            KeyBroadUtils.hideKeyboard(this)
        }
        // Opens on the middle tab, index 1, after the adapter and the page listener are attached.
        atato_vp_content.currentItem = 1
    }

    override fun createObserver() {

    }
}
