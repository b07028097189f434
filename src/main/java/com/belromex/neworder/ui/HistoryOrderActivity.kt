/*
 * Shows a paged, pull-to-refresh list of history orders for one category and loads it through
 * HistoryOrderVM. ARouter injection fills category, userId and shopId from the launch intent, and
 * a search popup can later set the date range and one of the two ids. Page-1 requests go to
 * getHistoryOrderList and their result replaces the list. Load-more requests go to
 * getMoreHistoryOrderList and their result is appended. currentPage is shared by the refresh,
 * load-more, reload and search handlers and by the load-more failure branch. Taps on a row or its
 * images open order, store, customer or product pages, chosen by category and the stored user
 * type.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.HistoryOrderAdapter
import com.belromex.neworder.databinding.ActivityHistoryOrderBinding
import com.belromex.neworder.vm.HistoryOrderVM
import com.belromex.res.ui.SearchOrderPopWidow
import kotlinx.android.synthetic.main.activity_history_order.*

/**
 * @Description:    历史订单
 */
class HistoryOrderActivity :
    BaseActivity<HistoryOrderVM, ActivityHistoryOrderBinding>() {

    override fun layoutId() = R.layout.activity_history_order

    private lateinit var adapter: HistoryOrderAdapter
    var searchPop: SearchOrderPopWidow? = null
    // Written directly by the generated injector from the "category_type" intent extra.
    @JvmField
    var category: Int = 0  //0珠宝 1面料
    var startDate: String? = null
    var endDate: String? = null
    // Sent as a filter in every request, and replaced by the popup's chosen id when the stored
    // user type is "1".
    @JvmField
    var userId: String? = null
    // Sent as a filter in every request, and replaced by the popup's chosen id for any user type
    // other than "1".
    @JvmField
    var shopId: String? = null
    // Last page asked for. It is reset to 1 by search, reload and refresh, raised by load-more,
    // and lowered again when a load-more fails.
    private var currentPage = 1

    // Height of the refresh layout, used as the search popup's height. It stays 0 until the posted
    // measurement below runs.
    var popHeight = 0

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Injection must come before initHistoryList and the first request, because both read
        // category, userId and shopId.
        ARouter.getInstance().inject(this)

        // post defers the read until the view has been laid out; reading height earlier would give
        // 0.
        aho_srl_content.post {
            popHeight = aho_srl_content.height
        }

        aho_iv_search.setOnClickListener {
            // The popup is built and its listener attached only on the first tap. Later taps just
            // toggle it between shown and dismissed.
            if (searchPop == null) {
                val topView =
                    LayoutInflater.from(this@HistoryOrderActivity)
                        .inflate(com.belromex.res.R.layout.pop_search_order_layout, null)
                searchPop = SearchOrderPopWidow(
                    this@HistoryOrderActivity,
                    1, topView, popHeight
                )
                    .setOnFilterClickListener(object : SearchOrderPopWidow.OnFilterClickListener {
                        override fun onSearchClick(startDate: String, endDate: String, chooseId: String) {
                            this@HistoryOrderActivity.startDate = startDate
                            this@HistoryOrderActivity.endDate = endDate
                            // The chosen id is taken as a user id when the stored "userType" is
                            // "1", and as a shop id otherwise. The other id keeps its previous
                            // value.
                            if (MmkvHelper.getInstance().getObject(
                                    "userType",
                                    String::class.java
                                ) == "1"
                            ) {
                                userId = chooseId
                            } else
                                shopId = chooseId

                            // A new search starts again from page 1, so its result replaces the
                            // list instead of being appended.
                            currentPage = 1
                            mViewModel.getHistoryOrderList(
                                category,
                                userId,
                                shopId,
                                startDate,
                                endDate,
                                "0"
                            )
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
        // LoadSir wraps the refresh layout. A tap on the empty page re-requests page 1 with the
        // current filters.
        loadSir = LoadSir.getDefault().register(aho_srl_content, object : Callback.OnReloadListener{
            override fun onReload(v: View?) {
                currentPage = 1
                mViewModel.getHistoryOrderList(category, userId, shopId, startDate, endDate,"0")
            }
        })
        // The adapter is built before the first request, so the list observer has an adapter to
        // fill.
        initHistoryList()
        mViewModel.getHistoryOrderList(category, userId, shopId, startDate, endDate,"0")
    }

    private fun initHistoryList() {
        // category is fixed into the adapter when it is built here.
        adapter = HistoryOrderAdapter(category, arrayListOf())

        val dividerItemDecoration =
            DividerItemDecoration(this@HistoryOrderActivity, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                this@HistoryOrderActivity,
                R.drawable.gray_divider
            )!!
        )
        aho_rv_history_list.addItemDecoration(dividerItemDecoration)

        // role_type is 1 when the app matches the category and 0 otherwise. For example, category
        // 1 uses isMaterialApp(), and a true result sends 1; category 0 uses isSupplierApp()
        // instead.
        adapter.setOnItemClickListener { _, _, position ->
            val orderId = adapter.getItem(position).orderId
            ARouter.getInstance()
                .build("/orderModule/orderMain")
                .withString("orderId", orderId.toString())
                .withString("userId",userId)
                .withInt("category_type", category)
                .withInt("role_type",if (category == 1) {
                        isMaterialApp() //app身份（面料）
                } else {
                        isSupplierApp() //app身份（珠宝）
                }.let { if (it) {1} else {0} }
                ) .navigation()
        }
        // For the store picture, a stored userType other than "0" with category other than 1 opens
        // the customer page for the row's userId. For example, userType "1" with category 0 opens
        // the customer page, and anything else opens the store page for the row's shopId.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ihov_iv_store_pic -> {
                    if (MmkvHelper.getInstance()
                            .getObject("userType", String::class.java) != "0" && category != 1
                    ) {
                        ARouter.getInstance()
                            .build("/sCustomManager/customInfo")
                            .withString("userId", adapter.getItem(position).userId)
                            .navigation()
                    } else {
                            ARouter.getInstance()
                                .build("/storeModule/storeMain")
                                .withString("shopId", adapter.getItem(position).shopId)
                                .navigation()
                    }
                }
                // pic1 reads imgList[0] and pic2 reads imgList[1], so the row must hold that many
                // images. Category 0 opens product detail and any other category opens material
                // detail.
                R.id.ihov_iv_order_pic1 ->
                    if (category == 0){
                        ARouter.getInstance()
                            .build("/productDetail/productDetail")
                            .withString("productId", adapter.getItem(position).imgList[0].productId.toString())
                            .navigation()
                    }else{
                        ARouter.getInstance()
                            .build("/materialDetail/materialDetail")
                            .withString("productId", adapter.getItem(position).imgList[0].productId.toString())
                            .navigation()
                    }
                R.id.ihov_iv_order_pic2 ->
                    if (category == 0){
                        ARouter.getInstance()
                            .build("/productDetail/productDetail")
                            .withString("productId", adapter.getItem(position).imgList[1].productId.toString())
                            .navigation()
                    }else {
                        ARouter.getInstance()
                            .build("/materialDetail/materialDetail")
                            .withString("productId", adapter.getItem(position).imgList[1].productId.toString())
                            .navigation()
                    }
            }
        }
        aho_rv_history_list.adapter = adapter

        // A refresh keeps the current search filters and starts again from page 1.
        aho_srl_content.setOnRefreshListener {
            currentPage = 1
            mViewModel.getHistoryOrderList(category, userId, shopId, startDate, endDate,"0")
        }
        // The page number is raised before the request, so after page 1 has loaded this asks for
        // page 2.
        aho_srl_content.setOnLoadMoreListener {
            ++currentPage
            mViewModel.getMoreHistoryOrderList(category, currentPage, userId, shopId, startDate, endDate,"0")
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success, a non-empty list replaces the adapter's rows and shows the content, while a
        // null or empty list shows the empty page. The refresh is finished in both the success and
        // failure branches.
        mViewModel.historyOrderListLiveData.observe(this, Observer {
            parseState(it, {
                if (!it.isNullOrEmpty()) {
                    adapter.setList(it)
                    loadSir.showCallback(SuccessCallback::class.java)
                } else {
                    loadSir.showCallback(EmptyCallback::class.java)
                }
                aho_srl_content.finishRefresh(true)
            }, {
                aho_srl_content.finishRefresh(false)
            })
        })
        // A non-empty page is appended. An empty page only ends the load-more, and the rows
        // already shown stay as they are.
        mViewModel.moreHistoryOrderListLiveData.observe(this, Observer {
            parseState(it, {
                if (!it.isNullOrEmpty()) {
                    adapter.addData(it)
                }
                aho_srl_content.finishLoadMore(true)
            }, {
                // The failed page is asked for again on the next load-more.
                --currentPage
                aho_srl_content.finishLoadMore(false)
            })
        })
    }
}
