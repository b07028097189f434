/*
 * Hosts a two-page customer list: a view pager of CustomListFragment pages under a tab layout
 * whose custom tab views show a count for each page. initView first injects the routing extras,
 * then passes any "ruleInfo" extra to the view model and builds the pager and tabs. createObserver
 * binds the count and edit-mode LiveData to the tab and toolbar text. Edit mode is toggled through
 * the view model, and any activity result asks the view model to reload.
 */
package com.belromex.scustommananger.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.scustommananger.R
import com.belromex.scustommananger.databinding.ActivitySCustomManangerMainBinding
import com.belromex.scustommananger.vm.SCustomManagerMainVM
import kotlinx.android.synthetic.main.activity_s_custom_mananger_main.*
import kotlinx.android.synthetic.main.item_tab_item_view.view.*
import timber.log.Timber

class SCustomManagerMainActivity : BaseActivity<SCustomManagerMainVM, ActivitySCustomManangerMainBinding>() {
    private lateinit var customRuleInfo: ModuleAuthInfo.CustomerMag.SubModule

    /**
     * These are kept so the count observers can write into the tab views. They stay null until
     * initView builds the tabs, and the safe calls skip any count that arrives earlier.
     */
    private var customNumView: TextView? = null
    private var vipCustomNumView: TextView? = null

    /**
     * Only the injector sets this, from the "currentPage" extra. It is read as a page index, so it
     * must parse as an integer: "1" opens the second page.
     */
    lateinit var currentPage: String

    @JvmField
    var isSelectMode = false

    override fun layoutId(): Int = R.layout.activity_s_custom_mananger_main

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before the adapter is built, because it fills currentPage and isSelectMode
        // from the intent.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        scmm_ib_search_data.setOnClickListener {
            startActivity(Intent(applicationContext, CustomSearchActivity::class.java))
        }

        // Without this extra, customRuleInfo stays uninitialized and the view model's rule info is
        // never set here.
        if (intent.hasExtra("ruleInfo")) {
            customRuleInfo = intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.CustomerMag.SubModule
            mViewModel.customRuleInfoLiveData.value = customRuleInfo
        }
        scmm_vp_content.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // The fragment numbers pages from 1: position 0 gives type 1 and position 1 gives type
            // 2.
            override fun getItem(position: Int): Fragment = CustomListFragment.newInstance(position + 1, isSelectMode)
            override fun getCount(): Int = 2
        }

        scmm_tl_tab_content.setupWithViewPager(scmm_vp_content)
        // setupWithViewPager creates its own tabs from the adapter. They are cleared so that the
        // two custom-view tabs below take their place.
        scmm_tl_tab_content.removeAllTabs()

        // The first tab shows the ordinary-customer label and keeps its count view for
        // customNumLiveData. The second tab does the same for members and vipCustomNumLiveData.
        val tab1 = scmm_tl_tab_content.newTab().setCustomView(R.layout.item_tab_item_view).apply {
            customView!!.itiv_txt_custom_type_name.text = "普通客户"
            customNumView = customView!!.itiv_txt_custom_num
        }
        val tab2 = scmm_tl_tab_content.newTab().setCustomView(R.layout.item_tab_item_view).apply {
            customView!!.itiv_txt_custom_type_name.text = "会员客户"
            vipCustomNumView = customView!!.itiv_txt_custom_num
        }
        scmm_tl_tab_content.addTab(tab1)
        scmm_tl_tab_content.addTab(tab2)
        // The pager jumps only when the extra was present. A value that is not numeric makes toInt
        // throw.
        if (::currentPage.isInitialized) {
            scmm_vp_content.currentItem = currentPage.toInt()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.customNumLiveData.observe(this, Observer {
            Timber.d("普通客户数量：$it")
            customNumView?.text = it.toString()
        })
        mViewModel.vipCustomNumLiveData.observe(this, Observer {
            Timber.d("会员客户数量：$it")
            vipCustomNumView?.text = it.toString()
        })

        mViewModel.isEditModLiveData.observe(this, Observer {
            scmm_txt_edit_list.text = if (it) "完成" else "编辑"
        })
    }

    fun toEditModel(view: View) {
        // This posts the negation of the current value, and a null value counts as false, so the
        // first call turns edit mode on.
        mViewModel.isEditModLiveData.postValue(!(mViewModel.isEditModLiveData.value ?: false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result triggers a reload, whatever the request or result code.
        mViewModel.reloadDataLiveData.postValue(true)
    }


}
