/*
 * A paged list of customer shops, where tapping a row publishes that shop's name and id through
 * the shared event view model and closes the screen. onRefresh and onLoadMore set currentPage and
 * ask ChooseListVM for that page. The results come back through getCustomerShopLiveDate, where the
 * observer uses currentPage to decide whether to replace or append the list and which refresh
 * indicator to stop. LoadSir wraps the refresh layout to show loading, empty or content states,
 * and its retry callback runs the first-page load again.
 */
package com.belromex.neworder.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.kingja.loadsir.callback.SuccessCallback
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.event.Event
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.neworder.R
import com.belromex.neworder.adapter.ChooseCustomerAdapter
import com.belromex.neworder.bean.CustomerShopBean
import com.belromex.neworder.vm.ChooseListVM

/**
 * 选择客户
 */
class ChooseShopCustomerListActivity : BaseVmActivity<ChooseListVM>(), OnRefreshLoadMoreListener {
    private var mAdapter: ChooseCustomerAdapter = ChooseCustomerAdapter()
    var isMaterial = false
    /**
     * Counts from 1. It is raised before each load-more request and lowered again if that request
     * fails.
     */
    private var currentPage: Int = 1
    override fun layoutId(): Int {
        return R.layout.activity_choose_shop_customer_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent. Because start sets no extras, screens opened
        // through start always query with false.
        this.isMaterial = intent.getBooleanExtra("ismaterial", false)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.accl_recycler_view).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // 2 / 2 is integer division and gives 1, so each row gets a 1dp bottom gap,
                // converted to pixels.
                outRect.bottom = dp2px(2 / 2)
            }
        })
        with(mAdapter) {
            setOnItemClickListener { _, _, position ->
                getItem(position).run {
                    // The cast assumes every adapter item is a CustomerShopBean. Any other type
                    // would throw here.
                    this as CustomerShopBean
                    // Setting the value on the shared eventViewModel lets the screen that observes
                    // chooseCustomerIdLiveData receive the choice once finish closes this
                    // activity.
                    eventViewModel.chooseCustomerIdLiveData.value =
                        Event.CustomerWrapperBean(shop_name, shop_id.toString(), 1)
                    finish()
                }
            }
        }
        findViewById<RecyclerView>(R.id.accl_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.accl_recycler_view).adapter = mAdapter
        // The retry callback shows the loading state and reloads page 1.
        loadSir =
            LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.accl_refresh)) {
                loadSir.showCallback(LoadingCallback::class.java)
                onRefresh(findViewById(R.id.accl_refresh))
            }
        findViewById<SmartRefreshLayout>(R.id.accl_refresh).setOnRefreshLoadMoreListener(this)
        // Loads the first page as soon as the view is set up.
        onRefresh(findViewById(R.id.accl_refresh))

    }

    override fun createObserver() {
        mViewModel.getCustomerShopLiveDate.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Page 1 replaces the whole list and picks the empty or content state. Later pages
                // append and leave the state unchanged.
                if (currentPage == 1) {
                    if (it.isEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    mAdapter.setNewInstance(it)
                    findViewById<SmartRefreshLayout>(R.id.accl_refresh).finishRefresh()
                } else {
                    mAdapter.addData(it)
                    findViewById<SmartRefreshLayout>(R.id.accl_refresh).finishLoadMore()
                }
            }, {
                // A failed first page shows the empty state. A failed later page steps currentPage
                // back, so the next load more retries the same page. For example, a failed page 3
                // resets currentPage to 2, and the next onLoadMore asks for page 3 again.
                if (currentPage == 1) {
                    loadSir.showCallback(EmptyCallback::class.java)
                    findViewById<SmartRefreshLayout>(R.id.accl_refresh).finishRefresh()
                } else {
                    currentPage -= 1
                    findViewById<SmartRefreshLayout>(R.id.accl_refresh).finishLoadMore()
                }
            })
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, ChooseShopCustomerListActivity::class.java)
            context.startActivity(i)

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment happens before the request, so the observer sees a page above 1 and
        // appends the result.
        currentPage += 1
        mViewModel.getCustomerShop("", currentPage, isMaterial)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts at page 1, so the observer replaces the list with the new
        // result.
        currentPage = 1
        mViewModel.getCustomerShop("", currentPage, isMaterial)
    }
}
