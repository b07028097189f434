/*
 * Shows one store's products of a single kind in a two-column staggered grid, paged and filtered
 * by a search keyword. initView reads the kind and store id from the launching intent. It routes
 * retry, pull-to-refresh, load-more, text changes and the first load to the same
 * getProductByKindId request, and createObserver handles the results. The shared currentPage field
 * decides whether a result replaces the list (page 1) or is appended to it, and it is stepped back
 * when a request fails. Tapping a product either opens its detail page or asks the view model for
 * a customer service id, whose arrival opens a chat.
 */
package com.belromex.store.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.afterTextChange
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.store.R
import com.belromex.store.adapter.CategoryProductGridAdapter
import com.belromex.store.adapter.StoreProductKindInfo
import com.belromex.store.vm.StoreMainVM
import kotlinx.android.synthetic.main.activity_store_product_category_list.*
import java.io.Serializable

class StoreProductCategoryListActivity :
    BaseVmActivity<StoreMainVM>() {
    /**
     * Read from the "info" extra; when it is absent, kindId stays 0 and the search box stays
     * empty.
     */
    var info: StoreProductKindInfo.SubProductKind? = null
    private var storeId = ""
    private var gridAdapter = CategoryProductGridAdapter()
    var kindId = 0
    var currentPage = 1
    var keyword = ""
    override fun layoutId(): Int {
        return R.layout.activity_store_product_category_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        this.info = intent.getSerializableExtra("info") as StoreProductKindInfo.SubProductKind?
        this.storeId = intent.getStringExtra("storeId").orEmpty()
        info?.run {
            kindId = id
            // This runs before the afterTextChange listener is attached further down, so this text
            // does not trigger a request, and keyword stays empty until the box is edited.
            aspcl_ed_search_text.setText(name)
        }

        // On retry the page resets to 1, so the result takes the replace branch of the product
        // observer and can switch between the empty and success states.
        val loadService = LoadSir.getDefault().register(aspcl_refresh_layout, Callback.OnReloadListener {
            //点击重试时触发的操作
            loadSir.showCallback(LoadingCallback::class.java)
            currentPage = 1
            mViewModel.getProductByKindId(storeId, kindId, currentPage, keyword)

        })
        setLoadSir(loadService)

        val layoutManager= StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val itemDecoration = SpacesItemDecoration(dp2px(this, 5), 2)
        aspcl_recycler_view.addItemDecoration(itemDecoration)
        aspcl_recycler_view.layoutManager = layoutManager
        aspcl_recycler_view.adapter = gridAdapter
        // Products with is_show() == 1, and every product in the supplier app, open the detail
        // page. Any other product requests a customer service id instead.
        gridAdapter.setOnItemClickListener { view, position ->
            if(gridAdapter.data[position].is_show()==1||isSupplierApp(this)){
                ARouter.getInstance().build("/productDetail/productDetail")
                    .withString("productId", gridAdapter.data[position].product_id.toString())
                    .navigation()
            }else{
                // the chat opens from the storeCustomerServiceIdLiveData observer once the id arrives
                mViewModel.getStoreCustomerServiceId(storeId, gridAdapter.data[position].product_id)}
        }

        aspcl_refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                mViewModel.getProductByKindId(storeId, kindId, currentPage, keyword)

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request is sent. The failure branch in
                // createObserver lowers it again, so if page 3 fails, currentPage returns to 2 and
                // the next load-more asks for page 3 again.
                currentPage++
                mViewModel.getProductByKindId(storeId, kindId, currentPage, keyword)
            }

        })
        // First request, with page 1 and an empty keyword.
        mViewModel.getProductByKindId(storeId, kindId, currentPage, keyword)
        // Every edit resets to page 1, so the results for the new keyword replace the grid instead
        // of being appended.
        aspcl_ed_search_text.afterTextChange {
            keyword = it
            currentPage = 1
            mViewModel.getProductByKindId(storeId, kindId, currentPage, keyword)
        }

        iv_go_speed.setOnClickListener {
            //跳转加速选择
            val mPop: DirectFunctionPopWin =DirectFunctionPopWin(this)
            mPop.showAtLocation(window.decorView, Gravity.BOTTOM, -1, -1)
        }

    }

    override fun createObserver() {
        mViewModel.storeCustomerServiceIdLiveData.observe(this, Observer { result ->
            parseState(result, { customerServiceId ->
                val chatInfo = ChatInfo()
                chatInfo.id = customerServiceId
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo",  chatInfo as Serializable)
                    .withInt("productId",  mViewModel.selectedProductId)
                    .withString("shopId",  storeId)
                    .navigation()
            }, { ToastUtils.s(appContext, it.errorMsg) })
        })
        mViewModel.productInfoLiveData.observe(this, Observer { result ->
            parseState(result, { productList ->
                if (currentPage == 1) {
                    if (productList.isEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    gridAdapter.setData(productList)
                    gridAdapter.notifyDataSetChanged()
                    aspcl_refresh_layout.finishRefresh()
                } else {
                    // Appends straight into the adapter's own data list, then redraws the whole
                    // grid.
                    gridAdapter.data.addAll(productList)
                    gridAdapter.notifyDataSetChanged()
                    aspcl_refresh_layout.finishLoadMore()
                }


            }, {
                // The page never drops below 1. Both finish calls are made because the failure
                // branch does not know whether a refresh or a load-more was pending.
                if (currentPage > 1) currentPage--
                aspcl_refresh_layout.finishLoadMore()
                aspcl_refresh_layout.finishRefresh()
                ToastUtils.s(appContext, it.errorMsg)
            })
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, info: StoreProductKindInfo.SubProductKind, storeId: String) {
            val intent = Intent(context, StoreProductCategoryListActivity::class.java)
                .putExtra("info", info)
                .putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }
}
