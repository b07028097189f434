/*
 * Shows the material market menu screen: a two-column grid with one tile per MaterialMenuBean
 * constant, plus a banner filled from the view model. initView sets the status bar, builds the
 * grid and its click dispatch, configures the banner and calls getAdvert2. createObserver watches
 * getBannerLiveData and, on success, hands the list to the same banner view. The banner is set up
 * with create() before the data is requested, so refreshData has a configured view to fill. The
 * close and more actions are public methods that take a View.
 */
package com.belromex.smaterialmarket.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.MaterialManagerMenuAdapter
import com.belromex.smaterialmarket.bean.MaterialMenuBean
import com.belromex.smaterialmarket.vm.SMaterialMarketVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils
import kotlinx.android.synthetic.main.activity_s_material_manager.*

class SMaterialMarketManagerActivity : BaseVmActivity<SMaterialMarketVM>() {

    // Created along with the activity; the click handler below looks up the tapped entry in this
    // adapter's data by position.
    private val mAdapter = MaterialManagerMenuAdapter()

    override fun layoutId() = R.layout.activity_s_material_manager

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        asmm_recycler.layoutManager = GridLayoutManager(this, 2)
        // The span count passed to the decoration must stay equal to the layout manager's 2, or
        // the 1dp gaps will be spread over the wrong columns.
        asmm_recycler.addItemDecoration(GridSpacingItemDecoration(2, dp2px(1), false))
        asmm_recycler.adapter = mAdapter
        // Tiles appear in enum declaration order because values() returns the constants in that
        // order, so each new constant adds a tile.
        mAdapter.setNewInstance(MaterialMenuBean.values().toMutableList())
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // Any menu entry without its own branch falls into the empty else, so tapping it does
            // nothing.
            when (item) {
                MaterialMenuBean.MATERIAL_HOME -> {
                    //面料集市
                    startActivity(Intent(this, SMaterialMarketActivity::class.java))
                }
                MaterialMenuBean.MATERIAL_FOLLOW_STORE -> {
                    //我关注的店铺
                    startActivity(Intent(this, SMaterialFollowShopActivity::class.java))
                }
                MaterialMenuBean.MATERIAL_COLLECT -> {
                    //我收藏的商品
                    startActivity(Intent(this, SMaterialCollectGoodsActivity::class.java))
                }
                // This screen is reached by ARouter path rather than by class, so the string must
                // match a registered route.
                MaterialMenuBean.MATERIAL_PURCHASE -> {
                    //采购计划
                    ARouter.getInstance().build("/materialDemand/minePurchase").navigation()
                }
                else -> {
                }
            }
        }

        // indicator slide mode 1, indicator style 4
        (asmm_banner as BannerViewPager<BannerBean, BannerCommonViewHolder>).setAdapter(BannerCommonAdapter(asmm_banner))
            .setIndicatorSlideMode(1)
            .setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
            .setIndicatorStyle(4)
            .setIndicatorHeight(IndicatorUtils.dp2px(5f))
            .setIndicatorSliderColor(
                ContextCompat.getColor(this, R.color.color7FFFFFFF),
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            .setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
            .create()
        // The result reaches the banner only through the getBannerLiveData observer set in
        // createObserver.
        mViewModel.getAdvert2()
    }

    override fun createObserver() {
        mViewModel.getBannerLiveData.observe(this, Observer {
            // Only the success lambda is supplied here, so the banner changes only when the state
            // parses as success.
            parseState(it, {
                (asmm_banner as BannerViewPager<BannerBean, BannerCommonViewHolder>).refreshData(it)
            })
        })
    }

    /**
     * 关闭
     */
    fun closeAction(view: View) {
        // Ends this activity, so the user returns to whatever screen is below it in the back
        // stack.
        finish()
    }

    /**
     * 更多
     */
    fun onMoreClick(view: View) {
        // A new popup is built on every tap; it is anchored to the window's decor view with bottom
        // gravity.
        val pop = DirectFunctionPopWin(this)
        pop.showAtLocation(
            window.decorView, Gravity.BOTTOM,
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
