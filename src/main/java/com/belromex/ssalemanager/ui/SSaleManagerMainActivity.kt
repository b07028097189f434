/*
 * Builds the sale-manager home screen, with a store picture banner, a free-delivery switch, a live
 * entry and links to the promotion and advert screens. initView sets up the views, reads the
 * permission info from the intent and asks the view model for store pictures, shop brief info and
 * live status. createObserver handles those replies: it fills the banner, sets the switch and
 * shows or hides the live entry. The free-delivery switch sends a view model call only on user
 * taps, so setting it from shop data sends no request back.
 */
package com.belromex.ssalemanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.databinding.ActivitySSaleManagerMainBinding
import com.belromex.ssalemanager.vm.SSaleManagerMainVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class SSaleManagerMainActivity : BaseActivity<SSaleManagerMainVM, ActivitySSaleManagerMainBinding>() {

    /**
     * Holds the permissions passed in the "ruleInfo" extra. toShopActivity reads its saleAct entry
     * to decide whether to open the promotion screen.
     */
    private lateinit var saleRuleInfo: ModuleAuthInfo.SaleMag.SubModule

    lateinit var mViewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>

    override fun layoutId(): Int {
        return R.layout.activity_s_sale_manager_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        if (this.isMaterialApp()) {
            findViewById<FrameLayout>(R.id.fl_post).gone()
        } else {
            findViewById<FrameLayout>(R.id.fl_post).visible()
        }
        // Without the extra, a SubModule built from three AuthState(0) values is used, so
        // toShopActivity never meets an uninitialized field.
        saleRuleInfo = if (intent.hasExtra("ruleInfo")) {
            intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.SaleMag.SubModule
        } else {
            ModuleAuthInfo.SaleMag.SubModule(
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0),
                ModuleAuthInfo.AuthState(0)
            )
        }
        // mViewPager must be assigned here, before any store picture reply reaches refreshData in
        // the observer below.
        initBanner()
        findViewById<SwitchCompat>(R.id.assmm_all_free_deliver_switch)
            .setOnCheckedChangeListener { buttonView, _ ->
                // only react to user taps, not to programmatic changes
                if (buttonView.isPressed)
                    // setFreeDeliver takes no argument, so the new switch state is not passed with
                    // the call.
                    mViewModel.setFreeDeliver()
            }
        findViewById<LinearLayout>(R.id.ssalemm_live).setOnClickListener {
            ARouter.getInstance().build("/sLive/liveManager").navigation()
        }
        // None of these three requests returns a value here. Each result arrives later through the
        // matching LiveData observed in createObserver.
        mViewModel.getStorePic(3)
        mViewModel.getShopBriefInfo()
        mViewModel.isOpenLive()
    }

    private fun initBanner() {
        mViewPager = findViewById(R.id.ssalemm_vp_store_pic)

        // Configures the indicator and then calls create() to build the banner. It starts with no
        // items until the first store picture reply.
        mViewPager.setAdapter(BannerCommonAdapter(mViewPager))
            .setIndicatorSlideMode(1)
            .setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
            .setIndicatorStyle(4)
            .setIndicatorHeight(IndicatorUtils.dp2px(5f))
            .setIndicatorSliderColor(
                ContextCompat.getColor(this, R.color.color7FFFFFFF),
                ContextCompat.getColor(this, R.color.colorPrimary)
            ).setIndicatorSliderWidth(
                IndicatorUtils.dp2px(5f),
                IndicatorUtils.dp2px(12f)
            )
            .create()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            storePicInfoLiveData.observe(this@SSaleManagerMainActivity) {
                // Only the success branch is handled here. Any other state is left to parseState.
                parseState(it, { storePicList ->
                    mViewPager.refreshData(storePicList)
                })
            }
            shopBriefInfoLiveData.observe(this@SSaleManagerMainActivity) {
                parseState(it, { shopBriefInfo ->
                    findViewById<SwitchCompat>(R.id.assmm_all_free_deliver_switch)
                        .isChecked = shopBriefInfo.is_ship == 1
                })
            }
            isOpenLiveData.observe(this@SSaleManagerMainActivity) {
                parseState(it, { isOpen ->
                    if (isOpen == "1") {
                        findViewById<LinearLayout>(R.id.ssalemm_live).visible()
                    } else {
                        findViewById<LinearLayout>(R.id.ssalemm_live).gone()
                    }
                })
            }
        }
    }

    fun toShopActivity(view: View) {
        // Opens SStorePromotionActivity only when saleAct.isAuth() returns 1. Otherwise it shows
        // the no-permission toast.
        if (saleRuleInfo.saleAct.isAuth() == 1) {
            startActivity(Intent(this, SStorePromotionActivity::class.java))
        } else {
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }
    }

    /**
     * Opens the advert list without checking saleRuleInfo.
     */
    fun toAdvertActivity(view: View) {
        startActivity(Intent(this, AdvertPutListActivity::class.java))
    }
}
