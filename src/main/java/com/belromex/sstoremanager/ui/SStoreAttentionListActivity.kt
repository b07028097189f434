/*
 * Shows a paged list of attention entries in a two-column grid, with pull-to-refresh and
 * load-more. Refresh and load-more set pageIndex and ask the view model for that page. The answer
 * arrives through attentiontListLiveData, and the observer reads the same pageIndex to decide
 * whether to replace or append the data and which status view to show. LoadSir wraps the refresh
 * layout, and its retry path reloads page 1.
 */
package com.belromex.sstoremanager.ui

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.adapter.StoreAttentionListAdapter
import com.belromex.sstoremanager.vm.SStoreManagerMainVM

class SStoreAttentionListActivity : BaseVmActivity<SStoreManagerMainVM>(),OnRefreshLoadMoreListener
{
    // Page being requested; the response handler relies on it still matching the page that was
    // asked for.
    var pageIndex =1
    private val mAdapter = StoreAttentionListAdapter()
    override fun layoutId(): Int {
        return R.layout.activity_s_attention_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        //处理toolbar
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        initRecyclerView()
        // When the LoadSir retry fires, it shows the loading view and then restarts from page 1
        // through onRefresh.
        loadSir = LoadSir.getDefault().register(
            findViewById<SmartRefreshLayout>(R.id.smart)
        ) {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart))
        }

        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart))

    }

    private fun initRecyclerView()
    {
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(this)
        // Two columns with 1dp spacing between items; the false flag leaves the outer edges
        // without spacing.
        findViewById<RecyclerView>(R.id.rv_attention).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(1),
                false
            )
        )
        findViewById<RecyclerView>(R.id.rv_attention).adapter = mAdapter
    }

    override fun createObserver() {
        mViewModel
            .attentiontListLiveData
            .observe(this, Observer {
                parseState(it,
                    {
                        // Page 1 replaces the adapter contents, showing the empty view when no
                        // items come back, and ends the refresh. Later pages are appended and end
                        // load-more.
                        if (pageIndex == 1) {
                            if (it.isEmpty()) {
                                loadSir?.showCallback(EmptyCallback::class.java)
                            } else {
                                loadSir?.showCallback(SuccessCallback::class.java)
                            }
                            mAdapter.setNewInstance(it.toMutableList())
                            findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                        } else {
                            mAdapter.addData(it)
                            findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                        }
                    },
                    {
                        // The empty view is shown only when the first page fails and nothing is on
                        // screen yet, so old rows stay visible after a failed refresh.
                        if (pageIndex == 1 && mAdapter.data.isEmpty()) {
                            loadSir?.showCallback(EmptyCallback::class.java)
                        }
                        // Rolls back the increment from onLoadMore. For example, if page 3 fails,
                        // pageIndex returns to 2, and the next load-more asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--
                        }
                        // Both are finished because this failure path does not know whether
                        // refresh or load-more started the request.
                        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                    }
                )
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request; the error branch in createObserver undoes
        // it.
        pageIndex++
        mViewModel.getAttentiontList(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        mViewModel.getAttentiontList(pageIndex)
    }
}
