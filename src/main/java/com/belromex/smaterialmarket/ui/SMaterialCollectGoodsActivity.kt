/*
 * Shows the user's collected products as a paged two-column grid, loaded through
 * SMaterialMarketVM, with pull-to-refresh and load-more driving one page counter. initView sets up
 * the status bar, load-state handling and list, then asks for page 1. Item clicks either request a
 * store customer-service id, open the store or detail route, or toggle the collect flag.
 * createObserver opens chat when a service id arrives and places each page of collected items into
 * the adapter based on pageIndex.
 */
package com.belromex.smaterialmarket.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.MaterialCollectAdapter
import com.belromex.smaterialmarket.vm.SMaterialMarketVM

/**
 * 素材收藏界面
 */
class SMaterialCollectGoodsActivity : BaseVmActivity<SMaterialMarketVM>(), OnRefreshLoadMoreListener {

    /**
     * Set before each getStoreCustomerServiceId call, because the service-id observer reads it
     * with !! to fill in the chat route's product and shop ids.
     */
    private var productInfo: ProductInfo? = null //临时保存变量
    /**
     * Page 1 means replace the list; any higher page is appended by the collection observer.
     */
    private var pageIndex = 1 //分页查询
    private val mAdapter = MaterialCollectAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_s_material_collect_goods
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            statusBarDarkFont(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        //初始化 View 状态管理者
        val loadsir = LoadSir.getDefault()
                .register(findViewById<SmartRefreshLayout>(R.id.ascg_refresh)) {
                    // The retry callback shows the loading state and then reloads from page 1.
                    loadSir.showCallback(LoadingCallback::class.java)
                    onRefresh(findViewById<SmartRefreshLayout>(R.id.ascg_refresh))
                }
        setLoadSir(loadsir)
        initRecyclerView()
        // Starts the first load; the refresh layout is passed only to satisfy the onRefresh
        // signature.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.ascg_refresh))
    }

    private fun initRecyclerView() {
        findViewById<SmartRefreshLayout>(R.id.ascg_refresh).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.ascg_recycler).apply {
            // Two spans with a 1dp gap between items.
            addItemDecoration(GridSpacingItemDecoration(2, dp2px(1), false))
            adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item: ProductInfo = mAdapter.getItem(position)
            when (view.id) {
                R.id.icgl_txt_ask_price -> {//询问底价
                    productInfo = item
                    mViewModel.getStoreCustomerServiceId(item.shop_id)
                }
                R.id.icgl_txt_to_store -> {//进入店铺
                    ARouter.getInstance().build("/materialStore/storeDetail")
                            .withString("shopId", item.shop_id.toString())
                            .navigation()
                }
                R.id.icgl_cb_collect_product->{//收藏/取消收藏
                    // Flips the local flag first (1 becomes 0, 0 becomes 1) and sends the new
                    // value as the requested state.
                    item.is_collect=if(item.is_collect==1) 0 else 1
                    mViewModel.collectProduct(item.product_id,item.is_collect)
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            productInfo = mAdapter.getItem(position)
            // When is_show is 0, a tap asks for customer service instead of opening the detail
            // page.
            if(productInfo!!.is_show==0){//客服
                mViewModel.getStoreCustomerServiceId(productInfo!!.shop_id)
            }else{//详情
                ARouter.getInstance().build("/materialDetail/materialDetail")
                        .withString("productId", productInfo!!.product_id.toString())
                        .navigation()
            }
        }
    }

    override fun createObserver() {
        mViewModel.storeCustomerServiceIdLiveData.observe(this, Observer {
            // The success branch receives the service id, which becomes the ChatInfo id.
            parseState(it, {
                val info = ChatInfo()
                info.id = it
                ARouter.getInstance().build("/IMModule/chatView")
                        .withSerializable("chatInfo", info)
                        .withInt("productId", productInfo!!.product_id)
                        .withBoolean("ismaterial", true)
                        .withString("shopId",productInfo!!.shop_id.toString())
                        .navigation()
            })
        })
        mViewModel.myMatCollectLiveData.observe(this,Observer {
            parseState(it, { dataBean ->
                if(pageIndex==1){
                    // Only a first-page result decides between the empty and success views, so an
                    // empty later page leaves the current list shown.
                    if (dataBean.isEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    }else{
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    // setNewInstance replaces the whole list, which drops rows from earlier pages
                    // after a refresh.
                    mAdapter.setNewInstance(dataBean as MutableList<ProductInfo>)
                    findViewById<SmartRefreshLayout>(R.id.ascg_refresh).finishRefresh()
                }else{
                    mAdapter.addData(dataBean)
                    findViewById<SmartRefreshLayout>(R.id.ascg_refresh).finishLoadMore()
                }
            }, {
                // Undoes the increment from onLoadMore so the failed page is asked for again. For
                // example, if page 3 fails, pageIndex goes back to 2 and the next load-more
                // requests page 3. Page 1 is never decremented.
                if(pageIndex>1){
                    pageIndex--
                }
                // Both finish calls run because either refresh or load-more may be the one
                // pending.
                findViewById<SmartRefreshLayout>(R.id.ascg_refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.ascg_refresh).finishLoadMore()
            })
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is raised before the request, so the collection observer sees the new page
        // number when the data arrives.
        pageIndex++
        mViewModel.myMatCollect(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the collection observer replace the list rather than append to it.
        pageIndex=1
        mViewModel.myMatCollect(pageIndex)
    }
}
