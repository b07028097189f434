/*
 * Shows order history as five tab pages and offers a drop-down search filter. All five pages are
 * HistoryOrderFragment instances given the same ids, and they differ only in their first index.
 * The filter popup is built on the first search tap and later taps toggle it. A search stores the
 * dates, writes the chosen id into shopId or otherId according to type, takes stateId from the
 * visible tab, and asks the view model for the order list.
 */
package com.belromex.neworder.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.HistoryOrderAdapter
import com.belromex.neworder.databinding.ActivityHistoryOrderBinding
import com.belromex.neworder.vm.HistoryOrderVM
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.res.ui.SearchOrderPopWidow

/**
 * 历史开单详情
 */
class HistoryNewOrderActivity : BaseActivity<HistoryOrderVM, ActivityHistoryOrderBinding>() {

    private var adapter: HistoryOrderAdapter? = null

    @JvmField
    var userId: String? = null //自己id

    @JvmField
    var shopId: String? = null //店铺id

    /**
     * Starts as an empty string, but injection assigns the extra directly, so it becomes null when
     * the extra is absent.
     */
    @JvmField
    var otherId: String? = ""//对方id

    @JvmField
    var category: Int = 0

    /**
     * Selects which id a search rewrites: 0 and 2 write shopId, 1 and 3 write otherId.
     */
    @JvmField
    var type: Int = 0

    /**
     * Set only by the search callback, so both dates stay null until the first search.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Order state sent with a search, taken from the visible tab index as a string; for example,
     * tab 3 gives "3".
     */
    var stateId = "0"
    var searchPop: SearchOrderPopWidow? = null//筛选

    /**
     * Never changed in this class, so every search requests page 1.
     */
    var currentPage = 1

    //popwindowheight
    var popHeight = 0

    override fun layoutId(): Int {
        return R.layout.activity_new_history_order
    }

    override fun createObserver() {
        super.createObserver()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.colorPrimaryDark)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
        immersionBar?.init()
        //页面效果的配置
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        val title_txt = findViewById<TextView>(R.id.ano_txt_toolbar_title)//标题
        title_txt.text = "开单"
        // This must run before the fragments are built below, because they receive userId, shopId,
        // otherId, category and type as injected here.
        ARouter.getInstance().inject(this)
        //拿到计算高度后pop的显示高度
        findViewById<ViewPager>(R.id.fdm_viewpager).post {
            popHeight = findViewById<ViewPager>(R.id.fdm_viewpager).height +
                    findViewById<TabLayout>(R.id.fdm_tab_layout).height +
                    findViewById<View>(R.id.view_stud).height
        }
        LogUtils.i(type)
        LogUtils.i("${otherId}对方的id")
        LogUtils.i("${MmkvHelper.getInstance().getObject("userId", String::class.java)}自己的id${MmkvHelper.getInstance().getObject("shopId", String::class.java)}店铺的id")
        val myOrderPage = findViewById<ViewPager>(R.id.fdm_viewpager)
        // The first argument, 0 to 4, matches the title at the same position in titlesList.
        val fragmentList = mutableListOf(
            HistoryOrderFragment.newInstance(0, category, userId, shopId, type, otherId),
            HistoryOrderFragment.newInstance(1, category, userId, shopId, type, otherId),
            HistoryOrderFragment.newInstance(2, category, userId, shopId, type, otherId),
            HistoryOrderFragment.newInstance(3, category, userId, shopId, type, otherId),
            HistoryOrderFragment.newInstance(4, category, userId, shopId, type, otherId))
        val titlesList = listOf("全部订单", "未完成", "已结单", "已作废", "已失效")
        myOrderPage.adapter = TabPageAdapter(fragmentList, titlesList, supportFragmentManager)
        val tabLayout = findViewById<TabLayout>(R.id.fdm_tab_layout)
        tabLayout.setupWithViewPager(findViewById(R.id.fdm_viewpager))
        findViewById<ViewPager>(R.id.fdm_viewpager).apply {
            // With five pages, a limit of 5 keeps every page retained instead of destroyed while
            // swiping between tabs.
            offscreenPageLimit = 5
        }
        // The popup is created only once, using popHeight as it stands at that first tap, so a
        // later change to popHeight does not resize it.
        findViewById<ImageView>(R.id.aho_iv_search).setOnClickListener {
            //搜索框
            //更新popshowasdown
            if (searchPop == null) {
                //弹出窗口
                searchPop = SearchOrderPopWidow(this@HistoryNewOrderActivity,
                        type,
                        LayoutInflater.from(this).inflate(com.belromex.res.R.layout.pop_search_order_layout,
                                null),
                        popHeight).setOnFilterClickListener(object : SearchOrderPopWidow.OnFilterClickListener {
                    override fun onSearchClick(startDate: String, endDate: String, chooseId: String) {//搜索
                        this@HistoryNewOrderActivity.startDate = startDate
                        this@HistoryNewOrderActivity.endDate = endDate
                        // Types outside 0 to 3 leave both shopId and otherId unchanged.
                        when (type) {
                            0 -> shopId = chooseId
                            1 -> otherId = chooseId
                            2 -> shopId = chooseId
                            3 -> otherId = chooseId
                        }
                        val position: Int = findViewById<ViewPager>(R.id.fdm_viewpager).currentItem
                        // Positions outside 0 to 4 keep the previous stateId.
                        when (position) {
                            0 -> stateId = "0"
                            1 -> stateId = "1"
                            2 -> stateId = "2"
                            3 -> stateId = "3"
                            4 -> stateId = "4"
                        }
                        // Sends the ids as just updated together with the stored dates and the
                        // tab's state.
                        mViewModel.getOrderList(type,
                                shopId,
                                otherId,
                                currentPage,
                                startDate,
                                endDate,
                                stateId)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onClearClick() {
                    }
                })
                searchPop?.showAsDropDown(findViewById<Toolbar>(R.id.toolbar))
            } else {
                if (searchPop!!.isShowing) {
                    searchPop?.dismiss()
                } else {
                    searchPop?.showAsDropDown(findViewById<Toolbar>(R.id.toolbar))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the popup's clear when the activity is destroyed; the ?. skips it if search was
        // never opened.
        searchPop?.clear()
    }
}
