/*
 * Shows a paged, pull-to-refresh list of customers fetched through ChooseListVM for the shop id
 * stored under "shopId" in MMKV, and hands the picked one back through eventViewModel. onRefresh
 * and onLoadMore set currentPage and then request that page. The observer in createObserver reads
 * the same currentPage to decide whether a result replaces the list (page 1) or is appended to it.
 * LoadSir lays a loading, empty or content state over the refresh layout, and its retry reloads
 * page 1. Tapping a row posts that customer to chooseCustomerIdLiveData and closes the screen.
 */
package com.belromex.neworder.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.event.Event
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.ChooseUserCustomerAdapter
import com.belromex.neworder.vm.ChooseListVM
import kotlinx.android.synthetic.main.activity_choose_user_customer_list.*

/**
 * 选择用户和登记的客户列表
 */
class ChooseUserCustomerListActivity : BaseVmActivity<ChooseListVM>(), OnRefreshLoadMoreListener {

    var mAdapter: ChooseUserCustomerAdapter = ChooseUserCustomerAdapter()
    // Page last requested: onRefresh resets it to 1, onLoadMore raises it, and a failed later page
    // lowers it again. The observer reads it to tell a first page from an appended page.
    var currentPage = 1

    override fun layoutId(): Int {
        return R.layout.activity_choose_user_customer_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()//返回上一页面
        }
        acucl_recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Leaves a 1dp gap below every row, which shows as a divider between items.
                outRect.bottom = dp2px(1)
            }
        })
        acucl_recycler_view.layoutManager = LinearLayoutManager(this)
        acucl_recycler_view.adapter = mAdapter
        //状态页面配置
        loadSir = LoadSir.getDefault().register(acucl_refresh) {
            //点击重试的操作
            loadSir.showCallback(LoadingCallback::class.java)
            // Retry always restarts from page 1, after the loading state has been shown.
            onRefresh(acucl_refresh)
        }
        acucl_refresh.setOnRefreshLoadMoreListener(this)
        // Loads the first page as soon as the view is set up, without waiting for a pull gesture.
        onRefresh(acucl_refresh)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.getItem(position)
            // The name sent is show_name, or nick_name when show_name is null or empty, and
            // user_id is sent as a string.
            eventViewModel.chooseCustomerIdLiveData.value = Event.CustomerWrapperBean(
                if (TextUtils.isEmpty(bean.show_name)) bean.nick_name else bean.show_name,
                bean.user_id.toString(), 2
            )
            finish()
        }
    }

    override fun createObserver() {
        mViewModel.getShopCustomerLiveDate.observe(this, Observer {
            parseState(it, { shopCustomeBean ->
                if (currentPage == 1) {
                    // An empty first page shows the empty state; otherwise the list content is
                    // shown.
                    if (shopCustomeBean.isEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    mAdapter.setNewInstance(shopCustomeBean)
                    acucl_refresh.finishRefresh()
                } else {
                    mAdapter.addData(shopCustomeBean)
                    acucl_refresh.finishLoadMore()
                }
            }, {
                // A failed first page shows the empty state and ends the refresh animation.
                if (currentPage == 1) {
                    loadSir.showCallback(EmptyCallback::class.java)
                    acucl_refresh.finishRefresh()
                } else {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. For example, if page 3 fails, currentPage drops back to 2 and
                    // the next pull requests page 3 again.
                    currentPage--
                    acucl_refresh.finishLoadMore()
                }
            })

        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so the observer already sees the new page number when the
        // result arrives; the other arguments are the same as in onRefresh.
        currentPage++
        mViewModel.getShopCustomer(
            MmkvHelper.getInstance().getObject("shopId", String::class.java),
            "0",
            "",
            currentPage
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        mViewModel.getShopCustomer(
            MmkvHelper.getInstance().getObject("shopId", String::class.java),
            "0",
            "",
            currentPage
        )
    }
}
