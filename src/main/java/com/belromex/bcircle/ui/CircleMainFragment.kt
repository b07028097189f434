/*
 * Builds a tabbed screen from a pager and a tab strip. The pager's state adapter creates each page
 * on demand: a LookFragment, a CircleFragment made with argument 1, and a fragment obtained
 * through an ARouter route path. setupWithViewPager then builds the tabs from the same adapter's
 * titles, so tab labels and pages stay paired by position.
 */
package com.belromex.bcircle.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.bcircle.R
import com.belromex.bcircle.databinding.FragmentCircleMainBinding
import com.belromex.res.ui.NoTouchViewPager

class CircleMainFragment:BaseFragment<BaseViewModel, FragmentCircleMainBinding>() {
    override fun layoutId(): Int = R.layout.fragment_circle_main

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<NoTouchViewPager>(R.id.fcm_vp_content).adapter =
            object : FragmentStatePagerAdapter(childFragmentManager,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return when(position){
                    0-> LookFragment()//看看
                    1-> CircleFragment.newInstance(1)//关注
                    // navigation() returns an untyped object, so the cast throws if the route
                    // yields null or a non-Fragment.
                    2-> ARouter.getInstance().build("/live/liveList_fragment").navigation() as Fragment//直播
                    else-> CircleFragment.newInstance(2)//关注
                }
            }

            override fun getCount(): Int = 3

            // Titles must follow the same position order as getItem, because the tab strip labels
            // each page by its index.
            override fun getPageTitle(position: Int): CharSequence {
                return when(position){
                    0-> "看看"
                    1-> "关注"
                    2-> "直播"
                    else -> "关注"
                }
            }
        }

        // Tabs are created from getCount and getPageTitle, and selecting a tab switches the pager.
        requireView().findViewById<TabLayout>(R.id.fcm_tl_content).setupWithViewPager(requireView().findViewById(R.id.fcm_vp_content))

    }
}
