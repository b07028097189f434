/*
 * Hosts the product-management home screen: a banner of store pictures, three product counters and
 * buttons that open product publishing, the product lists, the recycle list and a help video.
 * initView builds the banner and resolves the permission rule before any button reads it. The view
 * model's LiveData results come back through the observers in createObserver, each handled through
 * parseState. Each navigation handler checks its AuthState with isAuth() == 1 and either
 * navigates, passing the rule on, or shows the no-permission toast.
 */
package com.belromex.smanagerproduct.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.bean.ModuleAuthInfo.AuthState
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.databinding.ActivitySManagerProductBinding
import com.belromex.smanagerproduct.vm.SManagerProductVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class SManagerProductActivity :
    BaseActivity<SManagerProductVM, ActivitySManagerProductBinding>() {
    override fun layoutId(): Int = R.layout.activity_s_manager_product

    /**
     * Set once in initView and read by launchProduct, showAllProduct and ProxyClick, so a click
     * before initView runs would throw for an uninitialised lateinit.
     */
    private lateinit var productManagerRule: ModuleAuthInfo.ProductMag.SubModule

    private lateinit var mViewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>
    /**
     * initBanner runs before any data is requested, so mViewPager is assigned before the
     * storePicInfoLiveData observer calls refreshData on it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        //init banner
        initBanner()
        // without a passed rule every permission is granted
        productManagerRule = (if (intent.hasExtra("ruleInfo"))
            intent.getSerializableExtra("ruleInfo")
        else ModuleAuthInfo.ProductMag.SubModule(
            AuthState(1),
            AuthState(1),
            AuthState(1),
            AuthState(1),
            AuthState(1),
            AuthState(1),
            AuthState(1),
        )) as ModuleAuthInfo.ProductMag.SubModule


        // The pictures arrive through storePicInfoLiveData and are shown in the banner, or the
        // error message is toasted on failure.
        mViewModel.getStorePic(2)
        // Lets the layout call ProxyClick.showProductList with a page argument, which the plain
        // View handlers below cannot take.
        mDatabind.click = ProxyClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the counters are reloaded after a product is
        // published or moved in another screen.
        mViewModel.getProductState()
    }

    private fun initBanner() {
        mViewPager = findViewById(R.id.smp_vp_store_pic)
        // The indicator settings chain onto the value setAdapter returns and only run when it is
        // non-null; create() must stay last so that it receives every setting.
        mViewPager.setAdapter(BannerCommonAdapter(mViewPager))?.run {
            setIndicatorSlideMode(
                1
            )
            setIndicatorSliderGap(
                IndicatorUtils.dp2px(
                    4F
                ).toInt()
            )
            setIndicatorStyle(4)
            setIndicatorHeight(
                IndicatorUtils.dp2px(
                    5f
                ).toInt()
            )
            setIndicatorSliderColor(
                ContextCompat.getColor(this@SManagerProductActivity, R.color.color7FFFFFFF),
                ContextCompat.getColor(this@SManagerProductActivity, R.color.colorPrimary)
            )
            setIndicatorSliderWidth(
                IndicatorUtils.dp2px(
                    5f
                ).toInt(), IndicatorUtils.dp2px(
                    12F
                ).toInt()
            ).create()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only the success branch is given, so a successful help request opens the video player
        // with its video_url.
        mViewModel.publishHelpBeanLiveData.observe(this) { resultState ->
            parseState(resultState, {
                startActivity(
                    Intent(
                        this,
                        VideoPlayerActivity::class.java
                    ).putExtra("videoPath", it.video_url)
                )
            })
        }
        // A successful result replaces all banner pages with the returned list, and a failure
        // shows its errorMsg as a toast.
        mViewModel.storePicInfoLiveData.observe(this) { resultState ->
            parseState(resultState, { storePicList: List<BannerBean> ->
                mViewPager.refreshData(storePicList)
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        }

        // Writes the sales, stock and VIP counts into their three TextViews each time onResume
        // fetches the product state.
        mViewModel.productStateLiveData.observe(this) { resultState ->
            parseState(resultState, {
                findViewById<TextView>(R.id.smp_txt_on_sale_num).text = it.sales_num.toString()
                findViewById<TextView>(R.id.smp_txt_in_store_num).text = it.stock_num.toString()
                findViewById<TextView>(R.id.smp_txt_vip_num).text = it.vip_num.toString()
            })
        }
    }


    /**
     * With no ruleInfo extra every AuthState is 1, so isAuth() returns 1 and the route opens. The
     * rule is forwarded so the next screen can check the same permissions.
     */
    fun launchProduct(view: View) {
        if (productManagerRule.publishProduct.isAuth() == 1) {
            ARouter.getInstance().build("/sLaunchProduct/launchProduct")
                .withSerializable("ruleInfo", productManagerRule).navigation()
        } else {
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }
    }

    /**
     * Gated by showAllProduct, the same permission ProxyClick.showProductList checks, but no page
     * extra is sent.
     */
    fun showAllProduct(view: View) {
        if (productManagerRule.showAllProduct.isAuth() == 1) {
            startActivity(
                Intent(
                    this,
                    SProductListActivity::class.java
                ).putExtra("ruleInfo", productManagerRule)
            )
        } else {
            ToastUtils.s(this, getString(R.string.public_no_auth_note))
        }

    }

    fun publishHelper(view: View) {
        mViewModel.getPubHelp()
    }

    /**
     * Opens without a permission check and without passing the rule.
     */
    fun toRecycle(view: View) {
        startActivity(Intent(this, SProductRecycleListActivity::class.java))
    }

    inner class ProxyClick {
        /**
         * The page extra tells SProductListActivity which list to open, and the showAllProduct
         * permission still decides whether it opens at all.
         */
        fun showProductList(page: Int) {
            if (productManagerRule.showAllProduct.isAuth() == 1) {
                startActivity(
                    Intent(
                        this@SManagerProductActivity,
                        SProductListActivity::class.java
                    ).putExtra("page", page).putExtra("ruleInfo", productManagerRule)
                )
            } else {
                ToastUtils.s(this@SManagerProductActivity, getString(R.string.public_no_auth_note))
            }
        }
    }
}
