/*
 * Shows a customer's order history in six tabs, one NewSHistoryFragment per order state, plus a
 * search popup. initView first injects the router extras, then builds the fragments from those
 * values, so the order of those steps matters. When a search is submitted, the popup stores the
 * date range and, depending on type, replaces shopId or otherId. It then derives stateId from the
 * current tab and asks the view model for orders. On every resume the activity posts the string
 * "order" on EventBus.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.databinding.ActivityNewOrderBinding
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.adapter.TabPageAdapter
import com.belromex.res.ui.SearchOrderPopWidow

import kotlinx.android.synthetic.main.activity_new_history_order.*

import org.greenrobot.eventbus.EventBus

class NewSHistoryOrderActivity : BaseActivity<NewOrderVM, ActivityNewOrderBinding>() {
    @JvmField
    var shopId:String? = ""
    @JvmField
    var userId :String? = null
    @JvmField
    var category = 0
    @JvmField
    var type = 0
    @JvmField
    var otherId:String? = ""
    /**
     * The string form of the current tab index, "0" to "5", sent as the state filter when
     * searching.
     */
    var stateId = "0"
    private var searchPop: SearchOrderPopWidow? = null
    /**
     * Sent as the page number in searches. Nothing in this class changes it from 1.
     */
    var currentPage = 1
    var startDate: String? = null
    var endDate: String? = null
    override fun layoutId(): Int = R.layout.activity_new_history_order

    override fun createObserver() {
        super.createObserver()
    }


    /**
     * The sum of the pager, tab bar and view_stud heights measured after layout. It is passed to
     * the popup when the popup is built.
     */
    private var popHeight = 0


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        ano_txt_toolbar_title.text = "客户下单"
        // This must run before the fragments are built below, because newInstance reads the
        // injected shopId, userId, category, type and otherId.
        ARouter.getInstance().inject(this)
        // post waits until after layout, so the measured heights are real rather than the 0 that
        // views report before measuring.
        fdm_viewpager.post {
            popHeight = fdm_viewpager.height + fdm_tab_layout.height + view_stud.height
        }
        LogUtils.i(type)
        LogUtils.i(otherId+"对方的id")
        LogUtils.i(MmkvHelper.getInstance().getObject("userId",String::class.java)+"自己的id"+MmkvHelper.getInstance().getObject("shopId",String::class.java)+"店铺的id")
        // Each fragment receives its tab index, 0 to 5, as its first argument, along with the same
        // injected values.
        val fragments = mutableListOf<Fragment>(
            NewSHistoryFragment.newInstance(0, category,userId,shopId,type,otherId = otherId),
            NewSHistoryFragment.newInstance(1, category,userId, shopId,type,otherId = otherId),
            NewSHistoryFragment.newInstance(2, category,userId, shopId,type,otherId = otherId),
            NewSHistoryFragment.newInstance(3, category,userId, shopId,type,otherId = otherId),
            NewSHistoryFragment.newInstance(4, category,userId, shopId,type,otherId = otherId),
            NewSHistoryFragment.newInstance(5, category,userId, shopId,type,otherId = otherId)
        )
        // The titles pair with the fragments by position, so both lists must keep the same length
        // and order.
        val titles = listOf("全部", "待付款", "待发货","部分发货", "已发货", "已完成")
        //设置适配器
        fdm_viewpager.adapter = TabPageAdapter(
            fragments = fragments, titles = titles, fm = supportFragmentManager
        )
        //关联TabLayout
        fdm_tab_layout.setupWithViewPager(fdm_viewpager)
        // A limit of 5 with six pages keeps every page alive, so no tab's fragment is recreated
        // when switching between them.
        fdm_viewpager.offscreenPageLimit = 5
        aho_iv_search.setOnClickListener {
            // The popup is built on the first tap only. Later taps toggle it between shown and
            // dismissed.
            if (searchPop == null) {
                val contentView =
                    LayoutInflater.from(this).inflate(com.belromex.res.R.layout.pop_search_order_layout, null)
                searchPop = SearchOrderPopWidow(this,type,contentView, popHeight).setOnFilterClickListener(object : SearchOrderPopWidow.OnFilterClickListener{
                    override fun onSearchClick(startDate: String, endDate: String, chooseId: String) {
                        this@NewSHistoryOrderActivity.startDate = startDate
                        this@NewSHistoryOrderActivity.endDate = endDate
                        // When type is 0 or 2, the choice is stored as shopId. When it is 1 or 3,
                        // the choice is stored as otherId. Any other type changes neither field.
                        when (type) {
                            0 -> {
                                this@NewSHistoryOrderActivity.shopId = chooseId
                            }
                            1->{
                                otherId = chooseId
                            }
                            2->{
                                this@NewSHistoryOrderActivity.shopId = chooseId
                            }
                            3->{
                                otherId = chooseId
                            }
                        }
                        // stateId follows the tab index, tabs 0 to 5.
                        when (fdm_viewpager.currentItem) {
                            0 -> {
                                stateId = "0"
                            }
                            1 -> {
                                stateId = "1"
                            }
                            2 -> {
                                stateId = "2"
                            }
                            3->{
                                stateId = "3"
                            }
                            4 -> {
                                stateId = "4"
                            }
                            5 -> {
                                stateId = "5"
                            }
                        }
                        // chooseId is sent directly whatever type is, together with the
                        // tab-derived stateId, currentPage and the chosen dates. For example, a
                        // search made on the third tab sends stateId "2" and page 1.
                        mViewModel.getNewUserOrder(chooseId.toString(),stateId,currentPage,startDate,endDate)
                    }

                    override fun onClearClick() {

                    }

                })
                searchPop?.showAsDropDown(toolbar)
            } else {
                if (searchPop!!.isShowing) {
                    searchPop?.dismiss()
                } else {
                    searchPop?.showAsDropDown(toolbar)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from another screen. Only subscribers to
        // String events receive it.
        EventBus.getDefault().post("order")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls clear only if the popup was ever created.
        searchPop?.clear()
    }

}
