/*
 * Shows a paged, searchable product list and returns the tapped product to the caller. Every
 * request goes through the view model with currentPage, and load-more and search also pass the
 * trimmed search text. The productInfoLiveData observer reads currentPage to choose between
 * replacing the list (page 1) and appending to it. Refresh, search and the LoadSir retry reset the
 * page to 1, and load-more increments it. A tap sets RESULT_OK with the product under
 * "productInfo" and finishes.
 */
package com.belromex.scirclemanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.adapter.ProductInfoAdapter
import com.belromex.scirclemanager.databinding.ActivitySSelectProductBinding
import com.belromex.scirclemanager.vm.SSelectProductVM

import java.io.Serializable

class SSelectProductActivity : BaseActivity<SSelectProductVM, ActivitySSelectProductBinding>() {
    /**
     * Each toSearch call flips this flag, and the flag decides whether the search container is
     * shown or hidden.
     */
    private var isSearch = false
    /**
     * Shared by the listeners and the observer, so it must be set before the request whose result
     * the observer will handle.
     */
    var currentPage = 1
    override fun layoutId(): Int {
        return R.layout.activity_s_select_product
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The retry shows the loading page, then asks for page 1 without a search keyword,
        // whatever text the search box holds.
        setLoadSir(LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.ssp_srl_content),Callback.OnReloadListener {
            //重试的时候要显示加载中的页面
            loadSir?.showCallback(LoadingCallback::class.java)
            currentPage = 1
            mViewModel.getProductList(currentPage)
        }))
        initProductList()
        // The adapter is assigned before the first request because the observer writes into
        // adapter.data when results arrive.
        mViewModel.getProductList(currentPage)
    }

    lateinit var adapter: ProductInfoAdapter
    private fun initProductList(){
        adapter = ProductInfoAdapter(onProductItemClickListener)
        findViewById<RecyclerView>(R.id.ssp_rv_product_list).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(ContextCompat.getDrawable(this@SSelectProductActivity, R.drawable.tran_10_divider)!!)
            }
        )
        findViewById<RecyclerView>(R.id.ssp_rv_product_list).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.ssp_srl_content)
            .setOnRefreshListener(object : OnRefreshListener{
                override fun onRefresh(it: RefreshLayout) {
                    currentPage = 1
                    mViewModel.getProductList(
                        currentPage,findViewById<EditText>(R.id.spl_edit_search).text.toString().trim()
                    )
                }
            })
        findViewById<SmartRefreshLayout>(R.id.ssp_srl_content)
            .setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(it: RefreshLayout) {
                    // Example: with page 1 shown, load-more requests page 2 with the current
                    // search text, and if that fails the observer sets the page back to 1.
                    currentPage += 1
                    mViewModel.getProductList(
                        currentPage,
                        findViewById<EditText>(R.id.spl_edit_search).text.toString().trim()
                    )
                }
            })
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.productInfoLiveData.observe(this, Observer { resultState ->
            //网络请求结果回调在这里
            parseState(this,resultState, { productInfo ->
                if(currentPage == 1){
                    // A page-1 result replaces everything, so a refresh or a new search never
                    // mixes with old rows, and an empty page 1 shows the empty callback.
                    adapter.data.clear()
                    adapter.data.addAll(productInfo)
                    adapter.notifyDataSetChanged()
                    findViewById<SmartRefreshLayout>(R.id.ssp_srl_content).finishRefresh(true)
                    if(productInfo.isEmpty()){
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }else{
                        loadSir?.showSuccess()
                    }
                }else{
                    // Later pages are only appended, and the empty or success callback is left
                    // unchanged.
                    adapter.data.addAll(productInfo)
                    adapter.notifyDataSetChanged()
                    findViewById<SmartRefreshLayout>(R.id.ssp_srl_content).finishLoadMore(true)
                }
            }, {
                // A failed page is not kept, so the next load-more asks for it again.
                if(currentPage == 1){
                    // A failed page 1 keeps whatever rows were already shown and only ends the
                    // refresh as failed.
                    findViewById<SmartRefreshLayout>(R.id.ssp_srl_content).finishRefresh(false)
                }else{
                    currentPage -= 1
                    findViewById<SmartRefreshLayout>(R.id.ssp_srl_content).finishLoadMore(false)
                }
            })
        })
    }

    private val onProductItemClickListener =  object : ProductInfoAdapter.OnProductItemClickListener{
        override fun onProductClick(position: Int) {
            // The position indexes adapter.data directly. The cast throws ClassCastException if
            // the item type does not implement Serializable.
            setResult(
                RESULT_OK, Intent().putExtra(
                    "productInfo", adapter.data[position] as Serializable
                )
            )
            finish()
        }
    }

    fun toSearch(view: View) {
        isSearch = !isSearch
        if(isSearch){
            findViewById<LinearLayout>(R.id.spl_edit_container).visible()
        }else{
            findViewById<LinearLayout>(R.id.spl_edit_container).gone()
            // Hiding the container does not clear the search box, so later refresh and load-more
            // requests still send its text.
            KeyBroadUtils.hideKeyboard(this)
        }
    }

    fun doSearch(view: View) {
        // Resetting to page 1 makes the observer replace the list with the search results instead
        // of appending them.
        currentPage = 1
        mViewModel.getProductList(
            currentPage,
            findViewById<EditText>(R.id.spl_edit_search).text.toString().trim()
        )
    }
}
