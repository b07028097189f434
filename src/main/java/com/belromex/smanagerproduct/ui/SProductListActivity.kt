/*
 * Hosts three product-list pages in a tabbed ViewPager and holds the state they share through
 * SProductListVM. It stores the permission rules from the intent in productRuleLiveData. The
 * toolbar handlers post edit-mode toggles and search keywords to LiveData that each page observes.
 * The activity itself only relabels the edit button when edit mode changes.
 */
package com.belromex.smanagerproduct.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.databinding.ActivitySProductListBinding
import com.belromex.smanagerproduct.vm.SProductListVM

class SProductListActivity : BaseActivity<SProductListVM, ActivitySProductListBinding>() {
    private var isSearch = false
    private lateinit var productManagerRule: ModuleAuthInfo.ProductMag.SubModule

    override fun layoutId(): Int = R.layout.activity_s_product_list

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
        // The launching intent must carry ruleInfo; a missing or differently typed extra makes
        // this cast throw.
        productManagerRule = intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.ProductMag.SubModule
        // Set synchronously, so the rules can already be read when the pages are built next.
        mViewModel.productRuleLiveData.value=productManagerRule

        initProductKindList()
        findViewById<TabLayout>(R.id.spl_tl_tab_content).setupWithViewPager(findViewById(R.id.spl_vp_content))
    }

    private fun initProductKindList() {
        val productTabAdapter = object : FragmentStatePagerAdapter(
            supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

            // Positions 0 to 2 become kinds 1 to 3, matching IN_MARKET, IN_STORE and VIP in
            // SProductListFragment.
            override fun getItem(position: Int): Fragment =
                SProductListFragment.newInstance(position + 1)

            override fun getPageTitle(position: Int): CharSequence = when (position) {
                0 -> "出售中"
                1 -> "仓库中"
                2 -> "会员商品"
                else -> ""
            }

            override fun getCount(): Int = 3

        }
        findViewById<ViewPager>(R.id.spl_vp_content).apply {
            adapter = productTabAdapter
            // With three pages, every page stays alive once it has been created, so switching tabs
            // keeps each loaded list.
            offscreenPageLimit = 3
            // The optional page extra picks the starting tab; without it the first tab is shown.
            currentItem = intent.getIntExtra("page", 0)
        }
    }

    fun toEditModel(view: View) {
        // A null value counts as false, so the first tap turns edit mode on.
        mViewModel.isEditModLiveData.postValue(!(mViewModel.isEditModLiveData.value?:false))
    }

    fun toSearch(view: View) {
        // Closing hides the field and the keyboard but keeps the keyword already sent to the
        // pages.
        isSearch = !isSearch
        if (isSearch) {
            findViewById<LinearLayout>(R.id.spl_edit_container).visible()
        } else {
            findViewById<LinearLayout>(R.id.spl_edit_container).gone()
            KeyBroadUtils.hideKeyboard(this)
        }
    }

    fun doSearch(view: View) {
        // Posts the raw text, even when it is empty; each observing page restarts its list from
        // page 1 with it.
        mViewModel.onSearchLiveData.postValue(findViewById<EditText>(R.id.spl_edit_search).text.toString())
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.isEditModLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.spl_txt_edit_product).text = if (it) "完成" else "编辑"
        })
    }
}
