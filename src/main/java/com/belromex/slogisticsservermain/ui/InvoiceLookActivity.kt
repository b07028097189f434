/*
 * Shows the outbound goods for one waybill. initView reads willId from the launching intent and
 * asks the shared view model for outgoing goods. The observer registered in createObserver then
 * builds the list adapter and fills three count labels from each successful result. toLook opens
 * the detail route with the same willId, so that screen refers to the same waybill.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.InvoiceLookAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class InvoiceLookActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    /**
     * Stays 1 and is passed as the third argument of getOutGoods.
     */
    private var orderType = 1
    private var orderId = 0
    private var willId=0
    var myAdapter: InvoiceLookAdapter? = null
    override fun layoutId(): Int {
        return R.layout.activity_invoice_look
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        orderId = intent.getIntExtra("orderId", 0)
        willId=intent.getIntExtra("willId",0)
        // The first argument is a fixed "0". willId is sent as text, so an intent without "willId"
        // sends "0".
        mViewModel.getOutGoods("0", willId.toString(), orderType)
    }

    override fun createObserver() {
        mViewModel.outGoodsLiveData.observe(this) {
            // Only parseState's success lambda is given here. A new adapter replaces the old one
            // on every emission.
            parseState(it, { bean ->
                myAdapter = InvoiceLookAdapter(bean.outList)
                findViewById<RecyclerView>(R.id.rv_goods).adapter = myAdapter
                findViewById<TextView>(R.id.tv_total).text = bean.totalNum.toString()
                findViewById<TextView>(R.id.tv_yf).text = bean.outNum.toString()
                findViewById<TextView>(R.id.tv_q).text = bean.toOutnum.toString()
            })
        }
    }

    /**
     * The View parameter lets a layout onClick attribute bind to this method.
     */
    fun toLook(view: View){
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/detail").withInt("willId",willId).navigation()
    }
}
