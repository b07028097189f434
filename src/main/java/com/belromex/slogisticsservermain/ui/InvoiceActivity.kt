/*
 * Loads the goods still to be shipped for one order, lists them with totals, and lets the user
 * choose how many of each colour and size model to ship before moving on to the ship screen.
 * initView reads orderId and orderType from the intent and asks the view model for the outgoing
 * goods. createObserver puts that result into the list, the total and shipped counts, and isOrder.
 * toNext gathers every model with a positive entered quantity and routes to the ship screen with
 * them. A second observer handles the confirm result: on success it shows a toast, posts an event
 * and closes; otherwise it shows the error message.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.MyInvoiceBean
import com.belromex.res.utils.toast
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.InvoiceAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

/**
 * 发货
 */
class InvoiceActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    override fun layoutId(): Int = R.layout.activity_invoice
    private var orderId = 0
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { this.onBackPressed() }
        // If the extra is missing, orderType falls back to 1 and orderId to 0.
        orderType = intent.getIntExtra("orderType", 1)
        orderId = intent.getIntExtra("orderId", 0)
        // orderId is sent as a string, with a fixed second argument.
        mViewModel.getOutGoods(orderId.toString(), "0", orderType)


    }

    /**
     * Stays null until the first successful load, so toNext called earlier finds no data and shows
     * the zero-quantity toast.
     */
    var myAdapter: InvoiceAdapter? = null
    override fun createObserver() {
        mViewModel.outGoodsLiveData.observe(this, Observer {
            parseState(it, {
                // Each successful load builds a new adapter. toNext reads the quantities entered
                // into it, which start at each model's toout_num.
                it.outList.forEach { goods -> goods.modelList.forEach { model -> model.myNum = model.tooutNum } }
                myAdapter = InvoiceAdapter(it.outList)
                findViewById<RecyclerView>(R.id.rv_goods).adapter = myAdapter
                findViewById<TextView>(R.id.tv_total).text = it.totalNum.toString()
                findViewById<TextView>(R.id.tv_yf).text = it.outNum.toString()
                isOrder = it.isOrder
            })
        })
        /*确认发货接口*/
        mViewModel.confirmExpLiveData.observe(this, Observer {
            parseState(it, {
                toast("发货成功")
                // Posts the plain string "order" so EventBus subscribers for String events are
                // told about the shipment.
                EventBus.getDefault().post("order")
                finish()

            }, {
                toast(it.errorMsg)
            })
        })
    }

    var orderType = 1

    var isOrder = false
    /**
     * Opens the shipping history for the same order id and type.
     */
    fun toHistory(view: View) {
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoiceHistory")
            .withInt("orderId", orderId)
            .withInt("orderType", orderType)
            .navigation()
    }

    fun toNext(view: View) {
        val list = mutableListOf<MyInvoiceBean>()
        myAdapter?.data?.forEach {
            it.modelList.forEach { model ->
                if (model.myNum > 0) {
                    list.add(
                        MyInvoiceBean(
                            it.productId,
                            model.colorId,
                            model.sizeId,
                            model.myNum
                        )
                    )
                }
            }
        }
        // An empty list, which also happens when no data has loaded, blocks navigation and shows a
        // toast.
        if (list.size > 0) {
            ARouter.getInstance().build("/orderModule/ship")
                .withInt("orderId", orderId)
                .withSerializable("list", list as Serializable)
                .withInt("orderType", orderType)
                .navigation()
            // Finishing right after navigating means pressing back on the ship screen does not
            // return here.
            finish()
        } else {
            toast("发货数量不能为0")
        }
    }
}
