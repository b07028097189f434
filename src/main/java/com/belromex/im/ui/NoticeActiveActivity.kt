/*
 * Shows a paged list of notices requested with type "2", with pull-to-refresh and load-more, and
 * opens a target screen when a row is tapped. The mutable currentPage is shared by initView,
 * onRefresh, onLoadMore and the list observer. The observer reads it to decide whether a response
 * replaces the list or is appended to it. A tap records its row in mPosition and sends a read
 * request; when that request's LiveData emits, the recorded row is flagged as read.
 */
package com.belromex.im.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import com.belromex.im.adapter.ActiveNoticeAdapter
import com.belromex.im.databinding.ActivityNoticeActiveBinding
import com.belromex.im.vm.NoticeVm
import kotlinx.android.synthetic.main.activity_notice_active.*

class NoticeActiveActivity : BaseActivity<NoticeVm, ActivityNoticeActiveBinding>(),OnRefreshLoadMoreListener {

    // Row of the last tapped item; it stays null until the first tap, so read results before any
    // tap change nothing.
    private var mPosition: Int? = null
    // One-based page number of the most recent request; every response is interpreted against its
    // current value.
    var currentPage = 1
    lateinit var mAdapter: ActiveNoticeAdapter


    override fun layoutId(): Int {
        return R.layout.activity_notice_active
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        mAdapter = ActiveNoticeAdapter()
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        ana_refresh_layout.setOnRefreshLoadMoreListener(this)
        ana_recycler_view.layoutManager = LinearLayoutManager(this)
        ana_recycler_view.adapter = mAdapter
        // Wraps the refresh layout in LoadSir status views; a retry shows loading and then reloads
        // from page 1 through onRefresh.
        val loadsir = LoadSir.getDefault().register(
            ana_refresh_layout,
            Callback.OnReloadListener { //点击重试时触发的操作
                loadSir.showCallback(LoadingCallback::class.java)
                onRefresh(ana_refresh_layout)
            })
        setLoadSir(loadsir)
        mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position: Int ->
            mPosition = position
            val item = mAdapter.data.get(position)
            // The read request is sent for every tap, before navigation and whatever the show_type
            // is.
            mViewModel.getNoteInfo((item).note_id.toString())
            // Types 1 and 6 both open the text detail screen; types 3, 4 and 5 open the same store
            // route with no showPage, showPage 1 and showPage 3. Any other value opens nothing,
            // though the read request was still sent.
            when (item.show_type) {
                1 -> {
                    startActivity(Intent(this, NoticeDetailActivity::class.java)
                        .putExtra("notice_title", item.note_title).putExtra("notice_content", item.note_content))
                }
                2 -> {
                    ARouter.getInstance().build("/productDetail/productDetail").withString("productId", item.note_aim.toString()).navigation()
                }
                3 -> {
                    ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", item.note_aim.toString()).navigation()
                }
                4 -> {
                    ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", item.note_aim.toString()).withInt("showPage",1).navigation()
                }
                5 -> {
                    ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", item.note_aim.toString()).withInt("showPage",3).navigation()
                }
                6 -> {
                    startActivity(Intent(this, NoticeDetailActivity::class.java)
                        .putExtra("notice_title", item.note_title).putExtra("notice_content", item.note_content))
                }
                7 -> {
                    ARouter.getInstance().build("/bTheme/productTheme").navigation()
                }
                8 ->{
                    // role_type becomes 1 only when the stored userType string equals "1",
                    // otherwise 0.
                    var userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
                    ARouter.getInstance().build("/orderModule/orderMain").withString("userId", MmkvHelper.getInstance().getObject("userId", String::class.java))
                        .withString("orderId", item.note_aim.toString()).withInt("category_type", 0).withInt("role_type", if (userType == "1") 1 else 0).navigation()
                }
            }
        })
        // Initial fetch of page 1, so the first response goes through the replace branch of the
        // observer.
        mViewModel.getShopNotice("2", currentPage)

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getNoteInfoLiveData.observe(this, Observer {
            mPosition?.let {
                // Marks the row in place and redraws only that item, with no reload of the list.
                mAdapter.data.get(it).is_readed = 1
                mAdapter.notifyItemChanged(it)
            }
        })
        mViewModel.getShopNoticeLiveData.observe(this, Observer {
            parseState(it, { data ->
                if (currentPage == 1) {
                    if (data.isNotEmpty()) {
                        loadSir.showCallback(SuccessCallback::class.java)
                    } else {
                        loadSir.showCallback(EmptyCallback::class.java)
                    }
                    mAdapter.setNewInstance(data.toMutableList())
                    ana_refresh_layout.finishRefresh()
                } else {
                    mAdapter.addData(data)
                    ana_refresh_layout.finishLoadMore()
                }
            }, {
                // Rolls the page back after a failure, so a failed page 3 sets currentPage to 2
                // and the next load-more requests page 3 again. Both finish calls run because the
                // error branch does not know which gesture was pending.
                if (currentPage > 1) currentPage--
                ana_refresh_layout.finishRefresh()
                ana_refresh_layout.finishLoadMore()
            }
            )
        })
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; the observer's error branch undoes this step.
        currentPage++
        mViewModel.getShopNotice("2", currentPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer replace the list instead of appending to it.
        currentPage = 1
        mViewModel.getShopNotice("2", currentPage)
    }

}
