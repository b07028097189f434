/*
 * Entry screen of the logistics module. It shows a two-column menu with one tile per
 * LogisticsMenuBean constant, plus a banner carousel filled from the view model. initView sets up
 * the status bar, the grid and the banner, then requests the banner data. createObserver pushes
 * each banner result into viewPager. That field is lateinit, so it must be assigned in initView
 * before the observer delivers data. Tapping a tile maps its enum constant to an activity. Two
 * View-taking handlers close the screen and open a popup menu.
 */
package com.belromex.slogisticsservermain.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.LogisticsManagerMenuAdapter
import com.belromex.slogisticsservermain.bean.LogisticsMenuBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

class SLogisticsServerMainActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    lateinit var viewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>
    /**
     * Created with the activity; its data is filled in initView from the enum values.
     */
    private val mAdapter = LogisticsManagerMenuAdapter()
    override fun layoutId(): Int {
        return R.layout.activity_s_logistics_server_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.colorPrimary)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        //初始化九宫格
        findViewById<RecyclerView>(R.id.aslm_recycler).layoutManager = GridLayoutManager(this, 2)
        // The first argument, 2, matches the GridLayoutManager span count above, and the gap is
        // 1dp converted to pixels.
        findViewById<RecyclerView>(R.id.aslm_recycler).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(1), false
            )
        )
        findViewById<RecyclerView>(R.id.aslm_recycler).adapter = mAdapter
        // One tile per enum constant in declaration order, so a new constant adds a tile even if
        // no branch below handles it.
        mAdapter.setNewInstance(LogisticsMenuBean.values().toMutableList())
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter.data[position]
            // Only three constants open a screen; any other tile is displayed but ignores taps.
            when (item) {
                LogisticsMenuBean.LOGISTICS_NEW_EXPRESS_ORDER -> {
                    startActivity(Intent(this, NewExpressOrderActivity::class.java))

                }
                LogisticsMenuBean.LOGISTICS_SEARCH_EXPRESS -> {
                    startActivity(Intent(this, TrackAndTraceOrderActivity::class.java))
                }
                LogisticsMenuBean.LOGISTICS_CONTACT_ADDRESS -> {
                    startActivity(Intent(this, ExpressAddressListActivity::class.java))
                }
                else -> {}
            }
        }

        //banner广告
        viewPager = findViewById(R.id.aslm_banner)
        // The adapter receives the same banner view it is being attached to.
        viewPager.setAdapter(BannerCommonAdapter(findViewById(R.id.aslm_banner)))
            .setIndicatorSlideMode(1) //指示器滑动模式
            .setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
            .setIndicatorStyle(4) //指示器样式
            .setIndicatorHeight(IndicatorUtils.dp2px(5f)) //高度
            .setIndicatorSliderColor(
                ContextCompat.getColor(this, R.color.color7FFFFFFF),
                ContextCompat.getColor(this, R.color.colorPrimary)
            ) //未选颜色和选中颜色
            .setIndicatorSliderWidth(
                IndicatorUtils.dp2px(5f),
                IndicatorUtils.dp2px(12f)
            ) //长点的长短
            .create();

        // The result comes back through bannerLiveData and is handled in createObserver.
        mViewModel.getBannerAD()
    }

    override fun createObserver() {
        mViewModel.bannerLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Replaces the banner pages with the loaded list.
                viewPager.refreshData(it)
            })
        })
    }

    fun closeAction(view: View) {
        finish()
    }

    /**
     * 更多选择
     */
    fun onMoreClick(view: View) {
        // A new popup is created on every tap and shown against the window's decor view at the
        // bottom.
        val menuWindow = DirectFunctionPopWin(this) // 弹窗实例

//  show的View不同，位置会有区别
        menuWindow.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,   //  显示的位置
            -1, //  X轴偏移
            -1  //  Y轴偏移
        )

    }
}
