/*
 * Shows the user's collected products as a paged two-column grid with pull-to-refresh and
 * load-more. onRefresh resets pageIndex to 1 and onLoadMore raises it, and each then asks the view
 * model for that page. The observer on collectListLiveData reads pageIndex to decide whether a
 * result replaces the list or is appended. LoadSir wraps the refresh layout to switch between
 * loading, empty and content views.
 */
package com.belromex.smanagerproduct.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.adapter.ProductCollectListAdapter
import com.belromex.smanagerproduct.vm.SProductListVM

class SProductCollectListActivity : BaseVmActivity<SProductListVM>(),
    OnRefreshLoadMoreListener {

    private val mAdapter=ProductCollectListAdapter()
    /**
     * Page last requested; the observer branches on it, so it must still hold that page when the
     * result arrives.
     */
    private var pageIndex=1

    override fun layoutId(): Int= R.layout.activity_s_collect_goods_list

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        initRecyclerView()

        // Retrying from the empty view shows the loading view and reloads page 1.
        loadSir = LoadSir.getDefault()
            .register(findViewById<SmartRefreshLayout>(R.id.smart), { v ->
                loadSir.showCallback(LoadingCallback::class.java)
                onRefresh(findViewById<SmartRefreshLayout>(R.id.smart))
            })
        // Starts the first load; its result comes back through the observer set up in
        // createObserver.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart))
    }

    private fun initRecyclerView() {
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.rv_goods)
            .addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    dp2px(1),
                    false
                )
            )
        findViewById<RecyclerView>(R.id.rv_goods).adapter=mAdapter
    }

    override fun createObserver() {
        mViewModel.collectListLiveData.observe(this, androidx.lifecycle.Observer {
            parseState(it, {productInfoList->
                if(pageIndex==1) {
                    if(productInfoList.isEmpty()){
                        loadSir.showCallback(EmptyCallback::class.java)
                    }else{
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    mAdapter.setNewInstance(productInfoList.toMutableList())
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                }else {
                    mAdapter.addData(productInfoList)
                    findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                }
            },{
                // A failed load-more steps the page back, e.g. a failed page 3 leaves 2, so the
                // next load-more asks for 3 again. A failed first page shows the empty view only
                // if nothing is listed yet.
                if(pageIndex>1){
                    pageIndex-=1
                }else if(mAdapter.data.isEmpty()){
                    loadSir.showCallback(EmptyCallback::class.java)
                }
                // Both finish calls run because the failed request could have been either kind.
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            })
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        mViewModel.getCollectList(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        mViewModel.getCollectList(pageIndex)
    }
}
