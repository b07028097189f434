/*
 * Base activity for a paged list: a subclass supplies the adapter, the data request and extra view
 * setup, and this class wires the refresh layout, the list view and loadSir around them. initView
 * calls initMyView, styles the status bar, creates the view model and then initList(), which sends
 * the first getData(1). Refresh, load-more and loadSir retry each set type and currentPage before
 * calling getData. The subclass must pass each response to initList(beans), which merges it into
 * list by type and chooses the empty or success layout.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.getVmClazz
import com.belromex.res.R

abstract class BaseListActivity<VM : BaseViewModel, T : Any, A : RecyclerView.Adapter<BaseViewHolder>> :
    BaseVmActivity<BaseViewModel>() {
    lateinit var viewModel: VM
    lateinit var t: T
    protected var list: ArrayList<T> = ArrayList()
    protected var adapter: A? = null
    var currentPage = 1
    var type = 0//0首次进入当前页面，1刷新，2加载更多，
    /**
     * JvmName renames the generated setters so they do not clash on the JVM with the explicit
     * setRefresh(Boolean) and setLoadMore(Boolean) below.
     */
    @set:JvmName("setIsRefresh") protected var isRefresh = true
    @set:JvmName("setIsLoadMore") protected  var isLoadMore = true
    override fun layoutId(): Int {
        return com.belromex.res.R.layout.activity_base_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // Runs before the view model is created, so initMyView must not read viewModel; it is the
        // place to call setRefresh or setLoadMore, because initList reads those flags afterwards.
        initMyView()
        ImmersionBar.with(this).statusBarColor(com.belromex.res.R.color.colorPrimaryDark)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        viewModel = createViewModel()
        initList()
    }

    private fun initList() {
        findViewById<SmartRefreshLayout>(R.id.smart).setEnableRefresh(isRefresh)
        findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadMore(isLoadMore)
        adapter = initAdapter()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // The first request is sent while type is still 0, so the list is replaced when its
        // response arrives.
        getData(currentPage)
        loadSir =
            LoadSir.getDefault().register(findViewById<SmartRefreshLayout>(R.id.smart)) { _ ->
                loadSir.showCallback(LoadingCallback::class.java)
                type = 0//EmptyCallback点击重试需要重新初始化加载 0
                currentPage = 1
                getData(currentPage)
            }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            type = 1
            currentPage = 1
            getData(currentPage)
        }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener {
            type = 2
            // Each load-more moves one page forward; e.g. after pages 1 and 2 this requests page
            // 3, and initList appends its items.
            currentPage++
            getData(currentPage)
        }
    }

    /**
     * 刷新、加载等处理
     * 在model结果响应时在这方法中处理数据初始化分页的刷新加载，显示loadsir的状态等
     * */
    open fun initList(beans: List<T>?) {
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()

        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
        // Only load-more keeps earlier items; first load, refresh and retry replace the list, and
        // a null beans then leaves it empty.
        if (type != 2) {
            list.clear()
        }
        beans?.let {
            list.addAll(beans)
        }
        // An empty list shows EmptyCallback, whose retry restarts from page 1 with type 0.
        if (list.size == 0)
            loadSir?.showCallback(EmptyCallback::class.java)
        else
            loadSir.showSuccess()
        adapter!!.notifyDataSetChanged()

    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))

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

    /**
     * 设置标题
     * */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }
}
