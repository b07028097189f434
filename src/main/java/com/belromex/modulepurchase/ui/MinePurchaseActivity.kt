/*
 * Shows the user's own purchase demands in a pull-to-refresh list, paging results from
 * MinePurchaseVM filtered by a date range and a keyword chosen in a search popup. Every reload
 * goes through onRefresh or onLoadMore, which set pageIndex and then call the view model. The
 * observers in createObserver read that same pageIndex to decide whether a result replaces the
 * list or is appended. Tapping a row opens its detail screen, and the action icon offers edit or
 * delete. A successful delete removes the row stored in currentPosition.
 */
package com.belromex.modulepurchase.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.MinePurchaseAdapter
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.vm.MinePurchaseVM
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.ui.SearchPurchasePopWidow
import kotlinx.android.synthetic.main.activity_mine_purchase.*

class MinePurchaseActivity : BaseVmActivity<MinePurchaseVM>(), OnRefreshLoadMoreListener {

    // Assigned in initRecyclerView, which initView calls; any read before that throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: MinePurchaseAdapter
    // Filter values stay empty until the search popup submits. They are passed unchanged to every
    // myMatNeed call and handed back to the popup, so it reopens with the last filter.
    private var startDate: String = ""
    private var endDate: String = ""
    private var keyword: String = ""

    // Page number of the latest request, where 1 means the result replaces the list. For example,
    // after two load-mores it is 3, and if page 3 fails it drops back to 2, so the next load-more
    // asks for page 3 again.
    var pageIndex = 1

    override fun layoutId() = R.layout.activity_mine_purchase

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The retry action on a LoadSir state view shows the loading view and reloads from page
        // one.
        loadSir = LoadSir.getDefault().register(amp_refresh) {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(amp_refresh)
        }

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page one every time the screen becomes visible, including first start and
        // returning from the edit or publish screens, so pages loaded beyond the first are
        // dropped.
        onRefresh(amp_refresh)
    }

    // Row chosen in the action dialog, read later when the delete result arrives.
    var currentPosition = 0

    private fun initRecyclerView() {
        amp_refresh.setOnRefreshLoadMoreListener(this)

        amp_recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Leaves a 1dp gap above every row.
                outRect.top = dp2px(1)
            }
        })

        adapter = MinePurchaseAdapter()
        amp_recyclerview.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            this.startActivity(
                Intent(this, PurchaseDetailMainActivity::class.java)
                    .putExtra("needId", (adapter.data[position] as DemandInfoBean).need_id)
            )
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ipnl_iv_action) {
                ChoiceDialogFragment.newInstance(arrayListOf("编辑", "删除")).setOnItemClickListener(
                    object : OnItemClickListener {
                        // choice 0 edits the item, any other choice deletes it
                        override fun onItemClick(view: View, which: Int) {
                            // Recorded for both choices, but only the delete path reads it back.
                            currentPosition = position
                            val needId = (adapter.data[position] as DemandInfoBean).need_id
                            if (which == 0) {
                                this@MinePurchaseActivity.startActivity(
                                    Intent(this@MinePurchaseActivity, PublishPurchaseActivity::class.java)
                                        .putExtra("needId", needId)
                                )
                            } else {
                                mViewModel.delMatNeed(needId)
                            }
                        }
                    }
                ).show(supportFragmentManager, "")
            }
        }
    }

    fun toPublishMaterial(view: View) {
        this.startActivity(Intent(this, PublishPurchaseActivity::class.java))
    }

    fun toSearch(view: View) {
        // The popup is seeded with the current filters and sized from the refresh layout's height.
        SearchPurchasePopWidow(startDate, endDate, keyword, this, amp_refresh.height).setOnFilterClickListener(object :SearchPurchasePopWidow.OnFilterClickListener{
            override fun onSearchClick(startDate: String, endDate: String, keyword: String) {
                this@MinePurchaseActivity.startDate = startDate
                this@MinePurchaseActivity.endDate = endDate
                this@MinePurchaseActivity.keyword = keyword
                onRefresh(amp_refresh)
            }

            override fun onClearClick() {

            }
        }).showAsDropDown(toolbar)
    }

    override fun createObserver() {

        mViewModel.delMatNeedLiveData.observe(this, Observer {
            parseState(it, {
                // Removes by the stored position rather than by need id, relying on the list not
                // changing between the dialog choice and the result.
                adapter.removeAt(currentPosition)
            })
        })

        mViewModel.myMatNeedLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                if(pageIndex == 1){
                    it.apply {
                        if (isEmpty()) loadSir.showCallback(EmptyCallback::class.java) else loadSir.showCallback(SuccessCallback::class.java)
                        // Copied into a mutable list because setNewInstance takes a MutableList.
                        adapter.setNewInstance(it.toMutableList())
                        amp_refresh.finishRefresh()
                    }
                }else{
                    // Later pages are appended with no empty check, so an empty page just adds
                    // nothing.
                    adapter.addData(it)
                    amp_refresh.finishLoadMore()
                }

            }, {
                // A failed first page replaces the loading view, keeping any rows already shown.
                if (pageIndex == 1) {
                    if (adapter.data.isEmpty()) loadSir.showCallback(EmptyCallback::class.java) else loadSir.showCallback(SuccessCallback::class.java)
                }
                if (pageIndex > 1) {
                    pageIndex--
                }
                // Both finish calls run because a failure may come from either a refresh or a
                // load-more.
                amp_refresh.finishRefresh()
                amp_refresh.finishLoadMore()
            })
        })

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; the error branch undoes this on failure.
        pageIndex++
        mViewModel.myMatNeed(startDate, endDate, keyword,pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset so the observer treats the reply as a fresh first page.
        pageIndex = 1
        mViewModel.myMatNeed(startDate, endDate, keyword,pageIndex)
    }
}
