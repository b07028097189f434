/*
 * Builds a four-tab pager of DemandMaterialSubFragment pages for indices 0 to 3, with titles shown
 * by the TabLayout, and a filter pop-up opened from an icon. The fragment keeps the last chosen
 * start date, end date and keyword in its own fields. It passes them into each new pop-up so the
 * pop-up opens prefilled. On search it updates the fields and posts a SearchWordBean to the
 * activity-scoped PurchaseVM, where any screen sharing that view model can observe it.
 */
package com.belromex.modulepurchase.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.SearchWordBean
import com.belromex.modulepurchase.vm.PurchaseVM
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.res.ui.SearchPurchasePopWidow
import com.zhpan.indicator.utils.IndicatorUtils

class DemandMaterialFragment : BaseVmFragment<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.fragment_demand_material
    val activityVm: PurchaseVM by activityViewModels() //跟随activity生命周期进行共享的viewmodel
    override fun initView(savedInstanceState: Bundle?) {
        val vp = requireView().findViewById<ViewPager>(R.id.fdm_viewpager)
        // Page i pairs with the i-th title below, so both lists must keep the same length and
        // order.
        val fragmentS= mutableListOf<Fragment>(
            DemandMaterialSubFragment.newInstance(0),
            DemandMaterialSubFragment.newInstance(1),
            DemandMaterialSubFragment.newInstance(2),
            DemandMaterialSubFragment.newInstance(3))
        val title = listOf<String>("推荐","面料需求","辅料需求","道具需求")
        val tabAdapter = TabPageAdapter(fragmentS, title, childFragmentManager)
        vp.adapter = tabAdapter
         requireView().findViewById<TabLayout>(R.id.fdm_tab_layout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.fdm_viewpager))
        val vpp = requireView().findViewById<ViewPager>(R.id.fdm_viewpager);
        // With four pages, a limit of 4 keeps all of them alive at once, so switching tabs never
        // recreates a sub-fragment.
        vpp.offscreenPageLimit = 4
        requireView().findViewById<ImageView>(R.id.ano_iv_select_product_to_order).setOnClickListener {
            // The pop-up height is the pager height plus the tab bar height plus 58dp in pixels,
            // for example 1200 + 120 + 174 px at density 3.
            val popS = SearchPurchasePopWidow(startDate,endDate,keyword, requireContext(),
                requireView().findViewById<ViewPager>(R.id.fdm_viewpager).height +  requireView().findViewById<TabLayout>(R.id.fdm_tab_layout).height + IndicatorUtils.dp2px(58f))
            popS.setOnFilterClickListener(object :SearchPurchasePopWidow.OnFilterClickListener{
                // Stores the chosen values so the next pop-up reopens with them, then posts them,
                // which is allowed from any thread and delivers on the main thread.
                override fun onSearchClick(start:String ,end :String,searchKeyWord: String) {
                    keyword = searchKeyWord
                    startDate = start
                    endDate = end
                    activityVm.onKeyWordChangedLiveData.postValue(
                        SearchWordBean(startDate = start, endDate = end, keyword = searchKeyWord)
                    )
                }

                // Clearing leaves the stored dates, keyword and shared LiveData unchanged.
                override fun onClearClick() {
                }
            }).showAsDropDown(requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar))
        }
        requireView().findViewById<TextView>(R.id.ano_tv_subscriber).setOnClickListener {
            startActivity(Intent(requireContext(),PurchaseSubscriberActivity::class.java))
        }

    }

    override fun createObserver() {
    }


    override fun lazyLoadData() {

    }


    /**
     * Empty strings are the starting filter values passed to the first pop-up.
     */
    var keyword = ""
    var startDate = ""
    var endDate = ""
}
