/*
 * Fragment version of the paged-list base: initView calls initMyView, creates the view model
 * through ViewModelProvider and then initList(), which applies the refresh flags, attaches the
 * subclass adapter and requests page 1. Refresh, load-more and loadSir retry each set type and
 * currentPage before calling getData, and the subclass must hand each response to initList(beans).
 * Here loadSir is held by the fragment itself, and initList(beans) never switches its layout.
 */
package com.belromex.res.ui

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.getVmClazz
import com.belromex.res.R

abstract class BaseListFragment<VM : BaseViewModel, T : Any, A : RecyclerView.Adapter<BaseViewHolder>> :
    BaseVmFragment<BaseViewModel>() {
    lateinit var viewModel: VM
    lateinit var t: T
    protected var list: ArrayList<T> = ArrayList()
    protected var adapter: A? = null
    /**
     * Reading it before initList() registers it throws UninitializedPropertyAccessException.
     */
    lateinit var loadSir: LoadService<Any>
    var currentPage = 1
    var type = 0//0首次进入当前页面，1刷新，2加载更多，
    /**
     * JvmName keeps the generated setters from clashing with setRefresh and setLoadMore.
     */
    @set:JvmName("setIsRefresh") protected var isRefresh = true
    @set:JvmName("setIsLoadMore") protected  var isLoadMore = true

    override fun layoutId(): Int {
        return com.belromex.res.R.layout.fragment_base_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // initMyView runs before the view model exists and before the refresh flags are read, so
        // it may call setRefresh or setLoadMore but must not use viewModel.
        initMyView()
        viewModel = createViewModel()
        initList()
    }

    private fun initList() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadMore(isLoadMore)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setEnableRefresh(isRefresh)
        adapter = initAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        getData(currentPage)
        loadSir =
            LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.smart)) { _ ->
                loadSir.showCallback(LoadingCallback::class.java)
                // Retry, like refresh, restarts at page 1 with a type other than 2, so the next
                // initList(beans) clears list before adding.
                type = 0//EmptyCallback点击重试需要重新初始化加载 0
                currentPage = 1
                getData(currentPage)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            type = 1
            currentPage = 1
            getData(currentPage)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener {
            type = 2
            currentPage++
            getData(currentPage)
        }
    }

    /**
     * 刷新、加载等处理
     * 在model结果响应时在这方法中处理数据初始化分页的刷新加载
     * */
    open fun initList(beans: List<T>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()

        requireView().findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
        // Load-more (type 2) appends; e.g. 20 shown items plus a 10-item page 3 give 30, while a
        // refresh returning 10 items leaves 10.
        if (type != 2) {
            list.clear()
        }
        beans?.let {
            list.addAll(beans)
        }
        // No empty or success layout is chosen here; a subclass that needs one overrides this
        // method or drives loadSir itself.
        adapter!!.notifyDataSetChanged()

    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 初始化适配器的一些设置包括adapter数据
     * */
    protected abstract fun initAdapter(): A

    /**
     * 在这里设置获取数据viewmodel的设置
     * putdata时若是实体中包含页码，请注意给对应的请求中的页码int类型字段赋值为page
     * */
    abstract fun getData(page: Int)

    /**
     * 在这里进行所有初始化view的设置
     * */
    protected abstract fun initMyView()

    fun setRefresh(refresh: Boolean) {
        isRefresh = refresh
    }

    fun setLoadMore(loadMore: Boolean) {
        isLoadMore = loadMore
    }

}
