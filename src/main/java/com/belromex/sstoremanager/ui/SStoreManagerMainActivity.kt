/*
 * Runs a store-management screen that shows a banner of store pictures and sends the user to store
 * pages or sub-screens. initView sets storeRuleInfo, and every click handler below reads it. It
 * also calls initBanner to build mViewPager, then requests pictures with getStorePic(1). The
 * observer's success callback writes the result into that banner. Each handler checks an isAuth()
 * value on storeRuleInfo and shows a no-auth toast when it is not 1. isMaterialApp chooses between
 * two variants of a route, a layout or a target screen.
 */
package com.belromex.sstoremanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.databinding.ActivitySStoreManagerMainBinding
import com.belromex.sstoremanager.vm.SStoreManagerMainVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class SStoreManagerMainActivity : BaseActivity<SStoreManagerMainVM, ActivitySStoreManagerMainBinding>() {
    lateinit var mViewPager : BannerViewPager<BannerBean,BannerCommonViewHolder>
    private lateinit var storeRuleInfo: ModuleAuthInfo.StoreMag.SubModule
    override fun layoutId(): Int = R.layout.activity_s_store_manager_main

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The "ruleInfo" extra is cast straight to SubModule. Without it, a fallback SubModule is
        // built with AuthState(0) for both arguments, so storeRuleInfo is always set before any
        // click handler can read it.
        storeRuleInfo = if (intent.hasExtra("ruleInfo"))  intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.StoreMag.SubModule
        else ModuleAuthInfo.StoreMag.SubModule(
            ModuleAuthInfo.AuthState(0), ModuleAuthInfo.AuthState(0))
        initBanner()
        mViewModel.getStorePic(1)
    }

    private fun initBanner() {
        mViewPager = findViewById(R.id.ssmm_vp_store_pic)

        // The adapter, slide mode, gap, style, height, colours and widths are all set before
        // create() builds the banner. The two colours are passed together in one call, with
        // color7FFFFFFF first and colorPrimary second.
        mViewPager.setAdapter(BannerCommonAdapter(mViewPager))
        mViewPager.setIndicatorSlideMode(1)
        mViewPager.setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
        mViewPager.setIndicatorStyle(4)
        mViewPager.setIndicatorHeight(IndicatorUtils.dp2px(5f))
        mViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                this,
                R.color.color7FFFFFFF
            ), ContextCompat.getColor(this, R.color.colorPrimary))
        mViewPager.setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
        mViewPager.create()
        // In material-app mode, the decoration block is hidden and the category entry gets new
        // title and subtitle text. This matches toStoreProductKind, which sends that entry to
        // toStoreDecoration in the same mode.
        if(isMaterialApp(this@SStoreManagerMainActivity)){
            val storeDecorationContent = findViewById<LinearLayout>(R.id.ssmm_ll_decoration_shop_content)
            storeDecorationContent.gone()
            val categoryTitle = findViewById<TextView>(R.id.ssmm_tv_category_tv_title)
            categoryTitle.text = "店铺装修"
            val categorySubtitle = findViewById<TextView>(R.id.ssmm_tv_category_tv_subtitle)
            categorySubtitle.text = "免费模板"
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.storePicInfoLiveData.observe(this){
            // Only a success lambda is given, so only successful data reaches the banner. It
            // replaces the banner pages through refreshData. Other states get whatever parseState
            // does by default.
            parseState(it, {
                mViewPager.refreshData(it)
            })
        }
    }

    /**
     * Both branches read "shopId" from MmkvHelper on each click and pass it under the same extra
     * key. Only the route path depends on isMaterialApp.
     */
    fun toStoreMain(view: View) {
        if (isMaterialApp(this@SStoreManagerMainActivity)){
            ARouter.getInstance().build("/materialStore/storeDetail")
                .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
                .navigation()
        }else{
            ARouter.getInstance().build("/storeModule/storeMain")
                .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
                .navigation()
        }
    }

    fun toStoreDecoration(view: View) {
        // The screen opens only when storeMake.isAuth() returns exactly 1. Any other value shows
        // the public_no_auth_note toast.
        if (storeRuleInfo.storeMake.isAuth() == 1)
                startActivity(Intent(this, SShopDecorationActivity::class.java))
        else ToastUtils.s(this, getString(R.string.public_no_auth_note))
    }
    fun toStoreProductKind(view: View) {
        // The storeSort permission is checked first. In material-app mode, toStoreDecoration then
        // runs its own storeMake check, so both must return 1 to open the decoration screen.
        if (storeRuleInfo.storeSort.isAuth() == 1) {
            if (isMaterialApp(this@SStoreManagerMainActivity)){
                toStoreDecoration(view)
            }else{
                startActivity(Intent(this, SStoreProductKindActivity::class.java))
            }
        } else ToastUtils.s(this, getString(R.string.public_no_auth_note))
    }
}
