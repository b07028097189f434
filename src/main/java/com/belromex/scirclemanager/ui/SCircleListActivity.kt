/*
 * Shows a scrollable list of circle entries from SCricleListVM, with pull-to-refresh, load-more
 * paging and LoadSir status pages. currentPage is the state shared by the paging paths. A
 * first-page request comes from resume, refresh or LoadSir retry, resets the counter to 1, and its
 * result replaces the adapter's list through circleInfoListLiveData. A load-more request asks for
 * currentPage + 1, and its result is appended through moreCircleInfoListLiveData. Taps on an
 * item's video, picture or link child open a video player, a picture preview or a product detail
 * route.
 */
package com.belromex.scirclemanager.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.adapter.CircleListAdapter
import com.belromex.scirclemanager.bean.CircleBeanInfo
import com.belromex.scirclemanager.vm.SCricleListVM

import kotlinx.android.synthetic.main.activity_s_circle_list.*

class SCircleListActivity : BaseVmActivity<SCricleListVM>() {
    private var adapter = CircleListAdapter(R.layout.item_s_circle_view, mutableListOf())
    // Fixed at 2 and passed unchanged to every first-page and load-more request.
    private var circleType: Int = 2
    // The last page whose data is in the list; 1 after any first-page request.
    private var currentPage = 1

    override fun layoutId(): Int = R.layout.activity_s_circle_list

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The retry callback of the registered status page repeats the first-page load, so the
        // page counter starts over.
        val mLoadSir = LoadSir.getDefault().register(ascl_refresh_layout) {
            currentPage = 1
            mViewModel.getCircleData(circleType)
        }
        setLoadSir(mLoadSir)
        initCircleListView()
    }

    // Reloads page 1 each time the activity returns to the foreground, so rows appended by
    // load-more are replaced by the first page again.
    override fun onResume() {
        super.onResume()
        currentPage = 1
        mViewModel.getCircleData(circleType)
    }

    private fun initCircleListView() {
        val mDivider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        mDivider.setDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.tran_10_divider
            )!!
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.icv_fl_product_video_content -> {
                    startActivity(
                        Intent(
                            this,
                            VideoPlayerActivity::class.java
                        ).putExtra("videoPath", adapter.getItem(position).videoUrl)
                    )
                }
                R.id.icpv_iv_product_pic -> {
                    // The preview receives only each image's sourceImg, in list order, so the tag
                    // index lines up with the same entries.
                    val picList = mutableListOf<String>()
                    adapter.getItem(position).imgList.forEach {
                        picList.add(it.sourceImg)
                    }
                    val pictureDataInfo = PictureDataInfo(picList,adapter.getItem(position).productTitle)
                    // the clicked picture view carries its index in the list as tag
                    startActivity(
                        Intent(
                            this,
                            PicturePreviewActivity::class.java
                        ).putExtra("picturePreviewData", pictureDataInfo as Parcelable)
                            .putExtra("currentPage", view.tag as Int)
                    )
                }
                R.id.icv_tv_link -> {
                    // A product detail route is opened only when the entry has a non-empty title;
                    // otherwise the tap does nothing.
                    val falg = adapter.getItem(position).productTitle.length > 0
                    if (falg) {
                        ARouter.getInstance().build("/productDetail/productDetail")
                            .withString("productId", adapter.getItem(position).productId.toString())
                            .navigation()
                    }
                }
            }
        }
        (ascl_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        ascl_recycler_view.addItemDecoration(mDivider)
        ascl_recycler_view.layoutManager = LinearLayoutManager(this)
        ascl_recycler_view.adapter = adapter

        // A pull refresh resets paging the same way as resume and retry.
        ascl_refresh_layout.setOnRefreshListener {
            currentPage = 1
            mViewModel.getCircleData(circleType)
        }

        ascl_refresh_layout.setOnLoadMoreListener {
            // The view model receives the page to fetch (2 on the first load-more after a
            // refresh); the counter is advanced only once that page arrives.
            mViewModel.getMoreCircleData(circleType,currentPage + 1)
        }
    }

    override fun createObserver() {
        mViewModel.circleInfoListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                refreshList(it)
            })
        })
        mViewModel.moreCircleInfoListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                addMoreList(it)
            })
        })
    }

    // The counter advances even when the page comes back empty. For example, with currentPage 2,
    // an empty result for page 3 still sets it to 3, so the next load-more asks for page 4.
    private fun addMoreList(circleInfoList: List<CircleBeanInfo>) {
        currentPage += 1
        if (circleInfoList.isNotEmpty()) {
            adapter.addData(circleInfoList)
        }
        ascl_refresh_layout.finishLoadMore(true)
    }

    // An empty first page shows EmptyCallback and leaves the adapter's previous rows in place. A
    // non-empty one replaces the rows and shows the content.
    private fun refreshList(circleInfoList: List<CircleBeanInfo>) {
        if(circleInfoList.isNotEmpty()){
            adapter.setList(circleInfoList)
            loadSir.showSuccess()
        }else{
            loadSir.showCallback(EmptyCallback::class.java)
        }
        // The refresh indicator is finished in both branches, so it does not keep spinning after
        // an empty result.
        ascl_refresh_layout.finishRefresh(true)
    }
}
