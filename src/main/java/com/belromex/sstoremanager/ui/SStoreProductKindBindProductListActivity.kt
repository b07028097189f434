/*
 * Shows the products bound to one sub product kind taken from the launching intent, and lets the
 * user refresh, page, remove rows, add rows picked on a selection screen and submit the list.
 * initView reads the kind, registers LoadSir, wires the list and requests the first page.
 * createObserver then turns the three LiveData results of SStoreProductKindVM into list changes,
 * load states and toasts. currentPage is shared by refresh, retry, load-more and the load-more
 * failure path. The adapter's rows are the working list, and bindProductToKind submits exactly
 * what they hold.
 */
package com.belromex.sstoremanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.adapter.ProductInfoAdapter
import com.belromex.sstoremanager.bean.ProductIdRequestBean
import com.belromex.sstoremanager.bean.StoreProductKindInfo.SubProductKind
import com.belromex.sstoremanager.databinding.ActivitySStoreProductKindBindProductListBinding
import com.belromex.sstoremanager.vm.SStoreProductKindVM
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class SStoreProductKindBindProductListActivity :
    BaseActivity<SStoreProductKindVM, ActivitySStoreProductKindBindProductListBinding>() {

    /**
     * Assigned in initView before any listener or request uses it, so every later kind_id read
     * depends on that assignment.
     */
    private lateinit var productKind: SubProductKind

    /**
     * Request code passed to navigation in choiceProductList and matched in onActivityResult; both
     * must use the same value.
     */
    private val REQUEST_PRODUCT_LIST = 2000

    val adapter =
        ProductInfoAdapter(R.layout.item_bind_product_to_kind_view, ArrayList<ProductInfo>())
    /**
     * Last requested page: reset to 1 on refresh and retry, raised before each load-more and
     * lowered again if that load fails.
     */
    private var currentPage = 1

    override fun layoutId(): Int = R.layout.activity_s_store_product_kind_bind_product_list

    override fun initView(savedInstanceState: Bundle?) {
        // 使用ImmersionBar来达到沉浸模式状态栏效果
        ImmersionBar.with(this)
            .statusBarDarkFont(true)   // 状态栏字体是深色，不写默认为亮色
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)   // 使用该属性,必须指定状态栏颜色
            .init()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }

        // A missing extra or one of another type makes this cast throw, so the screen cannot open
        // without a SubProductKind.
        productKind = intent.getSerializableExtra("productKindInfo") as SubProductKind
        findViewById<TextView>(R.id.asspkbpl_txt_tittle).text = productKind.kind_name

        // LoadSir swaps the refresh layout for its empty or success state; retry starts paging
        // again from page 1.
        loadSir =
            LoadSir.getDefault().register(
                findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content),
                Callback.OnReloadListener {
                    //点击重试时触发的操作
                    currentPage = 1
                    mViewModel.getProductByKindId(productKind.kind_id)
                })

        initProductList()

        mViewModel.getProductByKindId(productKind.kind_id)

    }

    private fun initProductList() {
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val kindProductList =  findViewById<RecyclerView>(R.id.asspkbpl_rv_product_list)
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.tran_10_divider)!!)
        kindProductList.addItemDecoration(divider)

        // Opens the product detail route, sending the tapped row's product_id as a string.
        adapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/productDetail/productDetail")
                .withString("productId", (adapter.getItem(position) as ProductInfo).product_id.toString())
                .navigation()
        }

        // For kind_id 0 no delete request is sent, but the row is still dropped locally, so a
        // later submit leaves it out.
        adapter.setOnItemChildClickListener { _, _, position ->
            if (productKind.kind_id != 0) {
                mViewModel.deleteProduct(productKind.kind_id,
                    adapter.getItem(position).product_id)
            }

            // The row is fetched before removal, because after removal the same position points at
            // the next row.
            adapter.remove(adapter.getItem(position))
        }

        findViewById<RecyclerView>(R.id.asspkbpl_rv_product_list).adapter = adapter
        // Pull to refresh reloads the first page, whose result replaces all rows in the
        // productInfoLiveData observer.
        findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).setOnRefreshListener {
            currentPage = 1
            mViewModel.getProductByKindId(productKind.kind_id)
        }
        // The page is raised before the request, so on failure the observer must lower it again.
        findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).setOnLoadMoreListener {
            currentPage++
            mViewModel.getMoreProductByKindId(productKind.kind_id, currentPage)
        }
    }

    override fun createObserver() {
        super.createObserver()

        // First-page results: success replaces the rows and ends the refresh as successful;
        // failure ends it as failed and shows the error message.
        mViewModel.productInfoLiveData.observe(this, object : Observer<ResultState<List<ProductInfo>>> {
            override fun onChanged(it: ResultState<List<ProductInfo>>) {

                parseState(it, {
                    // setList replaces all rows, also when the result is empty, which then shows
                    // the empty state.
                    adapter.setList(it)
                    // A non-empty page shows the list; an empty one shows EmptyCallback over the
                    // layout.
                    if (it.isNotEmpty()) {
                        loadSir?.showSuccess()
                    } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }

                    findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).finishRefresh(true)
                }, { ex: AppException ->
                    findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).finishRefresh(false)
                    ToastUtils.s(this@SStoreProductKindBindProductListActivity, ex.errorMsg)
                })
            }
        })

        // Load-more results are appended; an empty page adds nothing but still ends the load-more
        // successfully.
        mViewModel.moreProductInfoLiveData.observe(this, object : Observer<ResultState<List<ProductInfo>>> {
            override fun onChanged(it: ResultState<List<ProductInfo>>) {

                parseState(it, {
                    // On failure the page is lowered again, so if page 3 fails, currentPage
                    // returns to 2 and the next load-more asks for page 3 again.
                    if (it.isNotEmpty()) {
                        adapter.addData(it)
                    }

                    findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).finishLoadMore(true)
                }, { ex: AppException ->
                    currentPage--
                    findViewById<SmartRefreshLayout>(R.id.asspkbpl_srl_content).finishLoadMore(false)
                    ToastUtils.s(this@SStoreProductKindBindProductListActivity, ex.errorMsg)
                })
            }
        })

        // A successful submit shows a toast and closes the screen; a failure only shows the error
        // message and leaves the rows unchanged.
        mViewModel.submitProductListWithKindResultLiveData.observe(this, object : Observer<ResultState<String>> {
            override fun onChanged(it: ResultState<String>) {

                parseState(it, {
                    ToastUtils.s(this@SStoreProductKindBindProductListActivity, "添加成功")
                    finish()
                },{ ex: AppException ->
                    ToastUtils.s(this@SStoreProductKindBindProductListActivity, ex.errorMsg)
                })
            }
        })
    }

    /**
     * Collects the ids of all rows now in the adapter, including picked and excluding removed
     * ones; an empty adapter submits an empty list.
     */
    fun bindProductToKind(view: View) {
        val productIdList = ArrayList<ProductIdRequestBean>()

        adapter.data.forEach {
            productIdList.add(ProductIdRequestBean(it.product_id))
        }

        mViewModel.submitProductListWithKind(productKind.kind_id, productIdList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK reply to the selection request carrying data is handled; any other
        // result is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PRODUCT_LIST && data != null) {
            val productInfoJson = data.getStringExtra("productInfo")
            if (productInfoJson != null) {

                val gson = Gson()
                // The "productInfo" extra is read as a JSON array of ProductInfo, parsed through a
                // TypeToken so Gson keeps the element type.
                val productInfoList = gson.fromJson<List<ProductInfo>>(
                    productInfoJson,
                    object : TypeToken<List<ProductInfo>>() {
                    }.type
                )

                // Picked products are appended after the existing rows in the order received.
                for (productInfo in productInfoList) {
                    adapter.addData(productInfo)
                }

                // The load state follows the whole adapter, not just the picked items, so an empty
                // pick leaves a list with rows still showing.
                if (adapter.data.isNotEmpty()) {
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
            }
        }
    }

    /**
     * Opens the product selection route with shopId and userId read from MmkvHelper; its reply
     * arrives in onActivityResult under REQUEST_PRODUCT_LIST.
     */
    fun choiceProductList(view: View) {
        ARouter.getInstance().build("/goods/selectProduct")
            .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
            .withString("userId", MmkvHelper.getInstance().getObject("userId", String::class.java))
            .navigation(this, REQUEST_PRODUCT_LIST)
    }
}
