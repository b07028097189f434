/*
 * Shows a store's promotions as a paged list with pull-to-refresh and load-more, and opens the
 * edit screen to add or change one. Every first-page request (on resume, on pull-down, on a
 * LoadSir retry) resets currentPage to 1. Load-more asks the view model for the next page number.
 * Two LiveData observers handle the results. The first-page result replaces the adapter contents
 * and switches LoadSir between content and empty, while the next-page result appends; each ends
 * its own refresh or load-more animation, success or failure.
 */
package com.belromex.ssalemanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.adapter.StorePromotionAdapter
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.databinding.ActivitySStorePromotionBinding
import com.belromex.ssalemanager.vm.SStorePromotionVM

class SStorePromotionActivity : BaseActivity<SStorePromotionVM, ActivitySStorePromotionBinding>() {
    /**
     * The adapter starts empty; its data list is what the item click listener reads by position.
     */
    private val adapter: StorePromotionAdapter =
        StorePromotionAdapter(R.layout.item_promotion_view, ArrayList<StorePromotionInfo>())

    /**
     * Page number of the last requested page, counting from 1. After pages 1 and 2 load, the next
     * load-more asks for 3.
     */
    private var currentPage: Int = 1


    override fun layoutId(): Int {
        return R.layout.activity_s_store_promotion
    }

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏字体颜色
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true).fitsSystemWindows(true)
            .init()
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The lambda runs when a LoadSir state view is tapped, reloading from page 1.
        loadSir = LoadSir.getDefault()
            .register(findViewById<SmartRefreshLayout>(R.id.assp_srl_content)) {
                currentPage = 1
                mViewModel.getStorePromotionList()
            }
        initPromotionList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and each time the screen returns, for example from the edit screen,
        // so the list always restarts at page 1.
        currentPage = 1
        mViewModel.getStorePromotionList()
    }

    private fun initPromotionList() {
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the drawable cannot be loaded.
        decoration.setDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.gray_divider
            )!!
        )
        findViewById<RecyclerView>(R.id.assp_rv_list).addItemDecoration(
            decoration
        )
        // Passes the tapped item under the key "promotionInfo", which the no-extra path in
        // createPromotion does not set.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this,
                    SStoreEditPromotionActivity::class.java
                ).putExtra("promotionInfo", adapter.data[position])
            )
        }
        findViewById<RecyclerView>(R.id.assp_rv_list).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.assp_srl_content).setOnRefreshListener {
            currentPage = 1
            mViewModel.getStorePromotionList()
        }
        findViewById<SmartRefreshLayout>(R.id.assp_srl_content).setOnLoadMoreListener {
            // Incremented before the request, so getMoreStorePromotionList receives the new page.
            currentPage++
            mViewModel.getMoreStorePromotionList(currentPage)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.storePromotionInfoListLiveData.observe(this) {
            parseState(it, { storePromotionList ->
                if (storePromotionList.isNotEmpty()) {
                    // setList replaces everything, dropping any appended pages.
                    adapter.setList(storePromotionList)
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                    // The adapter is left unchanged and the empty view is shown over it.
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
                findViewById<SmartRefreshLayout>(R.id.assp_srl_content).finishRefresh(true)
            }, {
                // A failed first-page load only ends the refresh; the list and LoadSir state stay
                // as they were.
                findViewById<SmartRefreshLayout>(R.id.assp_srl_content).finishRefresh(false)
            })
        }
        mViewModel.moreStorePromotionInfoListLiveData.observe(this) {
            parseState(it, { storePromotionList ->
                if (storePromotionList.isNotEmpty()) {
                    // An empty next page adds nothing, yet load-more still finishes as a success
                    // and currentPage keeps the increment.
                    adapter.addData(storePromotionList)
                }
                findViewById<SmartRefreshLayout>(R.id.assp_srl_content).finishLoadMore(
                    true
                )
            }, {
                // The failed page is asked for again on the next load-more.
                currentPage--
                findViewById<SmartRefreshLayout>(R.id.assp_srl_content).finishLoadMore(false)
            })
        }
    }


    /**
     * Opens the edit screen without a promotionInfo extra; the View parameter lets it serve as a
     * click handler.
     */
    fun createPromotion(view: View) {
        startActivity(Intent(this, SStoreEditPromotionActivity::class.java))

    }


}
