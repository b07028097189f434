/*
 * Shows a paged product list in which the user ticks rows and then batch-deletes or restores them.
 * initView sets up the bars, LoadSir and listeners and starts the first fetch. createObserver
 * wires four LiveData streams: a first-page result replaces the adapter's contents, a load-more
 * result appends to them, and a successful delete or restore refetches page 1. currentPage,
 * keyword and isAll are shared between handlers. Refresh, search, reload and the post-action
 * refetches reset the page to 1, while load-more increments it and rolls it back on failure.
 */
package com.belromex.smanagerproduct.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.bean.ProductInfo
import com.belromex.res.utils.toast
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.adapter.ProductRecycleAdapter
import com.belromex.smanagerproduct.bean.ChangeProductStateInfo
import com.belromex.smanagerproduct.vm.SProductListVM
import kotlinx.android.synthetic.main.activity_s_product_list_recycle.*

class SProductRecycleListActivity : BaseVmActivity<SProductListVM>(), OnRefreshListener, OnLoadMoreListener {
    // Page of the latest load-more request. It is incremented before that request and decremented
    // again if the request fails.
    private var currentPage = 1
    var myAdapter = ProductRecycleAdapter()
    private var isSearch = false
    // True after selectAll has ticked every row. It is cleared whenever a fresh first page
    // arrives, so the next selectAll ticks rather than clears.
    private var isAll = false
    // Search text sent with every fetch. Only doSearch updates it, so refresh and paging keep the
    // last submitted search even if the field was edited later.
    private var keyword = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The result arrives through productInfoListLiveData, which createObserver observes.
        mViewModel.getProductList(4, keyword)
        // The reload handler shows the loading view and refetches page 1 with the current keyword.
        val loadsir = LoadSir.getDefault().register(smart,
                Callback.OnReloadListener {
                    loadSir.showCallback(LoadingCallback::class.java)
                    currentPage = 1
                    mViewModel.getProductList(4, keyword)
                })
        // Stored in the base class field that the observers in createObserver use to switch
        // between the empty and success views.
        loadSir = loadsir
        rv_goods.adapter = myAdapter
        smart.setOnRefreshListener(this)
        smart.setOnLoadMoreListener(this)
        // Tapping a row only flips its isSelect flag, and getCheckedList reads these flags later.
        myAdapter.setOnItemClickListener { _, _, position ->
            myAdapter.data[position].isSelect=!myAdapter.data[position].isSelect
            myAdapter.notifyItemChanged(position)
        }
    }

    override fun createObserver() {
        mViewModel.productInfoListLiveData.observe(this, Observer {
            parseState(it, { productInfoList ->
                if (productInfoList.isEmpty()) {
                    loadSir.showCallback(EmptyCallback::class.java)
                } else {
                    loadSir.showSuccess()
                }
                myAdapter.setNewInstance(productInfoList as MutableList<ProductInfo>)
                isAll = false
                smart.finishRefresh(true)
            }, {
                smart.finishRefresh(false)
                if (myAdapter.data.isEmpty()) {
                    loadSir.showCallback(EmptyCallback::class.java)
                } else {
                    loadSir.showSuccess()
                }
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.moreProductInfoListLiveData.observe(this, Observer {
            parseState(it, { productInfoList ->
                myAdapter.addData(productInfoList)
                smart.finishLoadMore(true)
            }, {
                // Undoes the increment from onLoadMore so that the next pull requests the same
                // page again.
                currentPage--
                smart.finishLoadMore(false)
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.delLiveData.observe(this, Observer {
            // Refetches page 1 so that the removed products disappear from the list.
            parseState(it, {
                toast("删除成功")
                currentPage = 1
                mViewModel.getProductList(4, keyword)
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.editProductResultLiveData.observe(this, Observer {
            parseState(it, {
                toast("恢复成功")
                currentPage = 1
                mViewModel.getProductList(4, keyword)
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_s_product_list_recycle
    }

    fun toSearch(view: View) {
        // Hiding the bar also hides the keyboard, but keyword keeps its last value.
        isSearch = !isSearch
        if (isSearch) {
            spl_edit_container.visible()
        } else {
            spl_edit_container.gone()
            KeyBroadUtils.hideKeyboard(this)
        }
    }

    fun doSearch(view: View) {
        keyword = spl_edit_search.text.toString()
        currentPage = 1
        mViewModel.getProductList(4, keyword)
    }

    //删除
    fun del(view: View) {
        var list = getCheckedList()
        if (list.size > 0) {
            mViewModel.batchRemove(list)
        } else {
            toast("请选择需要删除的商品")
        }
    }

    //恢复
    fun restore(view: View) {
        var list = getCheckedList()
        if (list.size > 0) {
            mViewModel.launchToMarket(list)
        } else {
            toast("请选择需要恢复的商品")
        }
    }

    // Sets every row to the opposite of isAll. With isAll false, the first press ticks all rows
    // and sets isAll to true, and a second press clears them all.
    fun selectAll(view: View) {
        for (it in myAdapter.data) {
            it.isSelect = !isAll
            myAdapter.notifyDataSetChanged()
        }
        isAll = !isAll
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        mViewModel.getProductList(4, keyword)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request is sent. The failure handler of moreProductInfoListLiveData
        // rolls it back.
        currentPage++
        mViewModel.getProductList(4, currentPage, keyword)
    }

    // Wraps only the product_id of each ticked row, in adapter order. The result is empty when
    // nothing is ticked, which del and restore reject with a toast.
    private fun getCheckedList(): MutableList<ChangeProductStateInfo> {
        var list = mutableListOf<ChangeProductStateInfo>()
        for (i in 0 until myAdapter.data.size) {
            if (myAdapter.data[i].isSelect) {
                list.add(ChangeProductStateInfo(myAdapter.data[i].product_id))
            }
        }
        return list
    }
}
