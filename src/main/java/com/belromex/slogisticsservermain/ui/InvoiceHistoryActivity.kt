/*
 * Shows the shipping history of one order. initView reads orderId and orderType, then registers
 * the history RecyclerView with LoadSir. Its reload callback repeats the same getOutHis request,
 * and initView then makes the first request. createObserver builds a new adapter from each
 * non-empty result. It also wires the row's logistics view to open the detail route with that
 * row's willId. An empty result switches LoadSir to the empty callback instead.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.InvoiceHisAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

/**
 * 发货历史
 */
class InvoiceHistoryActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    override fun layoutId(): Int = R.layout.activity_invoice_history
    private var orderId = 0
    var orderType = 1
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { this.onBackPressed() }
        orderId = intent.getIntExtra("orderId", 0)
        // The default here is 0, not the 1 that InvoiceActivity uses, so a missing extra sends 0
        // to getOutHis.
        orderType = intent.getIntExtra("orderType", 0)
        // Registering before the first request gives LoadSir its target view, so showCallback and
        // reload can work on this list.
        setLoadSir(
            LoadSir.getDefault().register(
                findViewById<RecyclerView>(R.id.rv_history)
            ) {
                mViewModel.getOutHis(orderId.toString(), orderType)
            }
        )
        mViewModel.getOutHis(orderId.toString(), orderType)
    }

    internal var myAdapter: InvoiceHisAdapter? = null
    override fun createObserver() {
        mViewModel.outHisLiveData.observe(this, Observer {
            parseState(it, {
                // On an empty result the current adapter is left unchanged and only the LoadSir
                // layer changes.
                if (it.size > 0) {
                    myAdapter = InvoiceHisAdapter(it.toMutableList())
                    findViewById<RecyclerView>(R.id.rv_history).adapter = myAdapter
                    // Each new adapter needs its own listener, since a fresh adapter replaces the
                    // old one on every load.
                    myAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                            R.id.tv_logistics -> {
                                // The willId is read from the item at the clicked position in the
                                // current adapter.
                                ARouter.getInstance()
                                    .build("/sLogisticsServerMain/logisticsServerMain/detail")
                                    .withInt("willId", myAdapter!!.getItem(position).willId)
                                    .navigation()
                            }
                        }
                    }
                } else {
                    //显示空布局
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
            })
        })
    }
}
