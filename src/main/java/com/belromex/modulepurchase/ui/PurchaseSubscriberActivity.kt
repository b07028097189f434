/*
 * Shows the user's list of subscribed demands with pull-to-refresh and paged load-more, backed by
 * PurchaseVM. onRefresh and onLoadMore set pageIndex and ask the view model for that page; the
 * myNeedLookLiveData observer reads the same pageIndex to decide whether to replace or append
 * rows. Tapping a row opens the demand detail; the subscribe button records the row in selectIndex
 * and calls collectNeed, and the collectNeedLiveData observer then removes that row. The
 * offer-price button opens a chat with the demand's owner, carrying the demand as a product card.
 */
package com.belromex.modulepurchase.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductInfo
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.DemandMaterialAdapter
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.vm.PurchaseVM
import kotlinx.android.synthetic.main.activity_purchase_subscriber.*

class PurchaseSubscriberActivity : BaseVmActivity<PurchaseVM>(), OnRefreshLoadMoreListener {

    // Page being requested: reset to 1 by onRefresh, raised by onLoadMore, and lowered again when
    // a later page fails to load.
    var pageIndex:Int=1

    val recyclerAdapter = DemandMaterialAdapter()
    // Row index saved by the latest child click. The collectNeedLiveData observer consumes it and
    // clears it to null.
    private var selectIndex:Int?=null

    override fun layoutId(): Int = R.layout.activity_purchase_subscriber

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true)
            .fitsSystemWindows(true).keyboardEnable(true).init()// 状态栏颜色与字体设置
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // 重新加载时刷新列表
        loadSir = LoadSir.getDefault().register(aps_refresh) {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(aps_refresh)
        }
        aps_refresh.setOnRefreshLoadMoreListener(this)
        // 添加底部间距
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.tran_10_divider)
        itemDecoration.setDrawable(drawable!!)
        aps_recycler.addItemDecoration(itemDecoration)
        aps_recycler.adapter = recyclerAdapter

        // Opens the detail route with this row's need_id.
        recyclerAdapter.setOnItemClickListener { _, _, position ->
            val bean = recyclerAdapter.data[position]
            ARouter.getInstance().build("/materialDemand/purchaseDetail")
                .withInt("needId", bean.need_id).navigation()
        }

        recyclerAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = recyclerAdapter.data[position]
            // Saved for every child view, including the offer-price and share buttons, not only
            // the subscribe button.
            selectIndex = position
            when (view.id) {
                //已订阅 --> 取消订阅，未订阅 --> 订阅
                R.id.idll_tv_subscriber -> {
                    // A value of 1 means subscribed, so the call sends 0 to cancel; any other
                    // value sends 1 to subscribe.
                    if (bean.is_collect() == 1) {
                        mViewModel.collectNeed(bean.need_id, 0)
                    } else {
                        mViewModel.collectNeed(bean.need_id, 1)
                    }
                }
                R.id.idll_tv_offer_price -> {
                    // The chat target is the demand owner's user_id as a string.
                    val info = ChatInfo().apply {
                        id = bean.user_id.toString() //目标id
                    }

                    // Builds the product card from the demand; shop_id is 0 and is_show is 1 so
                    // the card is shown.
                    var productInfo= ProductInfo().apply {
                        product_id = bean.need_id
                        shop_id = 0
                        product_img = bean.need_img
                        imt_width = bean.img_width
                        img_height = bean.img_height
                        product_title = bean.need_content
                        main_label = bean.type_name
                        is_show = 1 //是否显示商品
                    }
                    ARouter.getInstance().build("/IMModule/chatView")
                        .withSerializable("chatInfo", info)
                        .withSerializable("productInfo", productInfo)
                        .withInt("productId", bean?.need_id!!).navigation()
                }
                R.id.idll_tv_share -> {

                }
            }
        }
        // First load when the screen opens.
        onRefresh(aps_refresh)
    }

    override fun createObserver() {
        mViewModel.apply {
            //是否订阅 成功
            collectNeedLiveData.observe(this@PurchaseSubscriberActivity, Observer {
                // Whenever the LiveData emits, the row at selectIndex is dropped from the adapter,
                // whatever the emitted value holds.
                if (selectIndex!=null){
                    recyclerAdapter.removeAt(selectIndex!!)
                    selectIndex=null
                }
            })
            //我的订阅列表
            myNeedLookLiveData.observe(this@PurchaseSubscriberActivity, Observer {
                // parseState takes a success lambda and an error lambda.
                parseState(it, { resultData ->
                    if (pageIndex == 1) {
                        if (resultData.isEmpty()) {
                            loadSir.showCallback(EmptyCallback::class.java)
                        } else {
                            loadSir.showCallback(SuccessCallback::class.java)
                        }
                        recyclerAdapter.setNewInstance(resultData as MutableList<DemandInfoBean>)
                    } else {
                        recyclerAdapter.addData(resultData)
                    }
                    // Both are finished because either a refresh or a load-more may be running.
                    aps_refresh.finishLoadMore()
                    aps_refresh.finishRefresh()

                }, {
                    // Example: if page 3 fails, pageIndex goes back to 2, so the next load-more
                    // asks for page 3 again. A failed page 1 still shows the success state.
                    if (pageIndex > 1) {
                        pageIndex--
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    aps_refresh.finishLoadMore()
                    aps_refresh.finishRefresh()
                })
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after page 2 has loaded, this requests page 3.
        pageIndex++
        mViewModel.myNeedLook(pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts at page 1, so the observer replaces the whole list.
        pageIndex = 1
        mViewModel.myNeedLook(pageIndex)
    }
}
