/*
 * Shows a paged product list for a search keyword that arrives as the "keyword" intent extra.
 * initView injects that extra, puts it in the title and searchBean, then initProductKindList wires
 * item taps, item-child buttons, the LoadSir retry, pull-to-refresh and load-more. Each list
 * request sends kindId and searchBean to the view model. createObserver shows the first page,
 * appends later pages and opens a shop chat once a customer-service id arrives. The click handlers
 * and observers share state through currentPage and productInfo.
 */
package com.belromex.smaterialproductkind.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.network.AppException
import com.belromex.common.bean.ProductInfo
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.smaterialproductkind.R
import com.belromex.smaterialproductkind.adapter.MaterialProductKindAdapter
import com.belromex.smaterialproductkind.bean.SearchBean
import com.belromex.smaterialproductkind.vm.SMaterialProductKindMainVM
import com.luck.picture.lib.tools.ToastUtils

class MaterSearchResultActivity : BaseVmActivity<SMaterialProductKindMainVM>() {
    /**
     * Nothing in this class changes kindId from 0, and it goes unchanged into every list request.
     */
    var kindId = 0

    /**
     * This is the product from the last item tap or ask-price click. The customer-service observer
     * reads it with !!, so it must be set before getStoreCustomerServiceId is called.
     */
    @JvmField
    var productInfo: ProductInfo? = null

    /**
     * The injector called at the top of initView fills this from the "keyword" extra, and it is
     * null if the extra is absent.
     */
    @JvmField
    var keyword: String? = ""
    @JvmField
    val adapter: MaterialProductKindAdapter
    /**
     * This is the page last requested. It is reset to 1 on the first load, a retry or a refresh,
     * and raised before each load-more. It is lowered again if that page comes back empty or
     * fails, so the next load-more asks for the same page.
     */
    @JvmField
    var currentPage: Int = 1
    private var searchBean = SearchBean()
    override fun layoutId(): Int {
        return R.layout.activity_marterial_search_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must run first so that keyword is set before the title and searchBean read it.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    onBackPressed()
                }
        val title = findViewById<TextView>(R.id.toolbar_txt_title)
        title.setText(keyword)
        searchBean.keyword = keyword ?: ""
        initProductKindList()
    }

    private fun initProductKindList() {
        // LoadSir wraps the refresh layout, and its reload callback fetches page 1 again.
        val loadSir = LoadSir.getDefault().register(
                findViewById<SmartRefreshLayout>(R.id.smart)
        ) {
            currentPage = 1
            mViewModel.getProductKindList(kindId, searchBean)
        }
        this.loadSir = loadSir
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            productInfo = adapter.getItem(position) as ProductInfo
            // A product whose is_show() is 0 opens its shop's customer-service chat instead of the
            // detail page.
            if (null != productInfo && productInfo!!.is_show() == 0) {
                mViewModel.getStoreCustomerServiceId(productInfo?.shop_id ?: 0)
            } else{
                ARouter.getInstance()!!.build("/materialDetail/materialDetail")
                        .withString("productId", productInfo?.product_id?.toString())
                        .navigation()
            }
        })
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val product: ProductInfo = adapter.getItem(position) as ProductInfo
            when (view.id) {
                R.id.ismrpv_txt_ask_price -> {
                    productInfo = product
                    mViewModel.getStoreCustomerServiceId(product.shop_id)
                }
                R.id.ismrpv_txt_to_store -> ARouter.getInstance()!!.build("/materialStore/storeDetail")
                        .withString("shopId", product.shop_id.toString())
                        .navigation()
                R.id.ismrpv_cb_collect_product -> {
                    // The collect flag is flipped locally before the request, so the request
                    // carries the new state. For example, 1 becomes 0 and collectProduct receives
                    // 0.
                    product.set_collect(if (product.is_collect() == 1) 0 else 1)
                    mViewModel.collectProduct(product.product_id, product.is_collect())
                }
            }
        })
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.adapter = adapter
        // This is the initial load of page 1, made before any refresh gesture.
        currentPage = 1
        mViewModel.getProductKindList(kindId, searchBean)
        findViewById<SmartRefreshLayout>(R.id.smart)
                .setOnRefreshListener {
                    currentPage = 1
                    mViewModel.getProductKindList(kindId, searchBean)
                }
        findViewById<SmartRefreshLayout>(R.id.smart)
                .setOnLoadMoreListener {
                    ++currentPage
                    mViewModel.getMoreProductKindList(kindId, searchBean, currentPage)
                }
    }

    override fun createObserver() {
        mViewModel.kindProductListLiveData.observe(this, { resultState ->
            parseState(resultState, { productList: List<ProductInfo> ->
                if (productList.isNotEmpty()) {
                    // setList replaces the whole list, so a refresh drops the pages that load-more
                    // appended.
                    adapter.setList(productList)
                    loadSir.showSuccess()
                } else {
                    // An empty result shows the empty state and leaves the adapter's old items
                    // untouched.
                    loadSir.showCallback(EmptyCallback::class.java)
                }
                // The refresh indicator is finished on both success and error.
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
            }, object : Function1<AppException, Unit> {
                override fun invoke(errorMsg: AppException) {
                    ToastUtils.s(this@MaterSearchResultActivity, errorMsg.errorMsg)
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                }
            })
        })
        mViewModel.moreKindProductListLiveData.observe(this, { resultState ->
            parseState(resultState, { productList: List<ProductInfo> ->
                if (productList.isNotEmpty()) {
                    adapter.addData(productList)
                } else {
                    // An empty page undoes the load-more increment. For example, asking for page 4
                    // and getting nothing leaves currentPage at 3.
                    --currentPage
                }
                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            }, object : Function1<AppException, Unit> {
                override fun invoke(errorMsg: AppException) {
                    // A failure undoes the increment as well, so the page is retried on the next
                    // load-more.
                    --currentPage
                    findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                }
            })
        })
        // Only success is handled here, and productInfo comes from the click that triggered the
        // request.
        mViewModel.storeCustomerServiceIdLiveData.observe(this, { resultState ->
            parseState(resultState, { customerServiceId: String ->
                val info = ChatInfo()
                info.id = customerServiceId
                ARouter.getInstance().build("/IMModule/chatView")
                        .withSerializable("chatInfo", info)
                        .withInt("productId", productInfo!!.product_id)
                        .withString("shopId", productInfo!!.shop_id.toString())
                        .withBoolean("ismaterial", true)
                        .navigation()
            })
        })
    }

    fun onMoreClick(view: View) {
        val win = DirectFunctionPopWin(this@MaterSearchResultActivity)
        // Shows the function window at the bottom of the screen, anchored to the decor view.
        win.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, -1, -1)
    }

    /**
     * adapter is a val, so it is built here with an empty list and filled later by setList or
     * addData.
     */
    init {
        adapter = MaterialProductKindAdapter(java.util.ArrayList<ProductInfo>())
    }
}
