/*
 * Shows search results for one keyword on two tabs: products first, then stores. initView injects
 * the keyword from the intent and styles the status bar. It then shows the keyword, or a grey
 * placeholder, in the search field. Both tab fragments are created through ARouter paths with the
 * keyword attached and handed to a ViewPager linked to the TabLayout. A page listener keeps
 * mCurrentIndex up to date, and the select-mode checkbox reads it to choose which list its event
 * targets. Every page change also posts an event that dismisses the search filter.
 */
package com.belromex.search.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.event.Event
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.res.ui.NoTouchViewPager
import com.belromex.search.R
import com.belromex.search.databinding.ActivitySearchShopOrProductBinding
import com.belromex.search.vm.SearchVM

class SearchResultActivity : BaseActivity<SearchVM, ActivitySearchShopOrProductBinding>() {

    // Filled by the ARouter syringe from the "keyword" intent extra
    @JvmField var keyWord: String? = ""

    /**
     * Index of the selected page: 0 is products and 1 is stores. It starts at 0, which matches the
     * pager's first page.
     */
    var mCurrentIndex = 0

    override fun layoutId(): Int {
        return R.layout.activity_search_shop_or_product
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before keyWord is read below; otherwise it keeps its initial empty value.
        ARouter.getInstance().inject(this)
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        // A null or empty keyword shows the placeholder text "搜索" in grey instead of the keyword.
        if (keyWord.isNullOrEmpty()) {
            findViewById<TextView>(R.id.bfpdsa_txt_search_text).text = "搜索"
            findViewById<TextView>(R.id.bfpdsa_txt_search_text).setTextColor(resources.getColor(R.color.color999999))
        } else {
            findViewById<TextView>(R.id.bfpdsa_txt_search_text).text = keyWord
            findViewById<TextView>(R.id.bfpdsa_txt_search_text).setTextColor(resources.getColor(R.color.textColorPrimary))
        }

        // navigation() returns an untyped result, so it is cast to Fragment. The list order fixes
        // the page index: product is 0 and store is 1, which the checkbox logic relies on.
        val fragmentProduct = ARouter.getInstance().build("/bFindProduct/findFragmentProduct").withString("keyword", keyWord).navigation() as Fragment
        val fragmentStore = ARouter.getInstance().build("/bFindStore/findFragmentStore").withString("keyword", keyWord).navigation() as Fragment
        val listFragment = mutableListOf(
                fragmentProduct,
                fragmentStore
        )
        val listTitle = mutableListOf(
                "商品",
                "店铺"
        )
        // Fragments and titles are paired by position, so both lists must keep the same order and
        // length.
        findViewById<NoTouchViewPager>(R.id.bfpdsa_view_pager).adapter = TabPageAdapter(listFragment, listTitle, supportFragmentManager)
        findViewById<TabLayout>(R.id.bfpdsa_tab_layout).setupWithViewPager(findViewById<NoTouchViewPager>(R.id.bfpdsa_view_pager))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // The second event argument is true on the product page and false on the store page. For
        // example, checking the box on the store tab sends (true, false).
        findViewById<CheckBox>(R.id.bfpdsa_rb_select_mode).setOnCheckedChangeListener { _, isChecked ->
            if (mCurrentIndex == 1) {
                eventViewModel.changeListStatusLiveData.value = Event.ChangeListStatusEvent(isChecked, false)
            } else {
                eventViewModel.changeListStatusLiveData.value = Event.ChangeListStatusEvent(isChecked, true)
            }
        }
        findViewById<NoTouchViewPager>(R.id.bfpdsa_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                // Sent on every page selection so that a filter left open on the previous tab is
                // closed. postValue delivers it asynchronously on the main thread.
                eventViewModel.dismissSearchFilterLiveData.postValue(Event.DismissSearchFilterEvent())
            }

        })
    }

    /**
     * The View parameter is unused; it only gives the method the View-taking signature of a click
     * handler.
     */
    @Suppress("UNUSED_PARAMETER")
    fun goBack(view: View) {
        onBackPressed()
    }

}
