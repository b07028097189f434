/*
 * Lets the user choose quantities of an order's products and submit them as an after-sale refund
 * application. initView reads orderId and requests the order's products. When they arrive,
 * createObserver builds a SaleSelGoodsSAdapter and attaches it to the list. The confirm button
 * walks the adapter's data and collects every colour and size model with a positive quantity. It
 * sends them as JSON to applyRefund. On success the screen opens the refund route, posts an event
 * and finishes. On failure it toasts the server's error message.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.toJson
import com.belromex.common.bean.SelProductBean
import com.belromex.neworder.R
import com.belromex.neworder.adapter.SaleSelGoodsSAdapter
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_saleafter_apply_s.*
import org.greenrobot.eventbus.EventBus

class SaleAfterApplySActivity : BaseVmActivity<NewOrderVM>() {
    /**
     * Stays null until selOutProductLiveData succeeds, so confirm taps before then do nothing.
     */
    var myAdapter: SaleSelGoodsSAdapter? = null
    /**
     * Declared nullable, but it is only ever assigned from getIntExtra, which returns 0 when the
     * extra is absent.
     */
    var orderId: Int? = 0

    override fun layoutId(): Int {
        return R.layout.activity_saleafter_apply_s
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        intent
        orderId = intent.getIntExtra("orderId", 0)
        mViewModel.selOutProduct(orderId.toString())
        tv_confirm.setOnClickListener {
            if (myAdapter != null) {
                // For example, product 5 with models of num 2 and 0 yields one entry,
                // SelProductBean(5, colorId, sizeId, 2).
                val selGoods = mutableListOf<SelProductBean>()
                // collect every model with a positive quantity
                myAdapter?.data?.let {
                    it.forEach { out ->
                        out.modelList.forEach { model ->
                            if (model.num > 0) {
                                selGoods.add(
                                    SelProductBean(
                                        out.productId,
                                        model.colorId,
                                        model.sizeId,
                                        model.num
                                    )
                                )
                            }
                        }
                    }
                }
                // An empty selection shows a toast instead of sending a request.
                if (selGoods.size > 0) {
                    LogUtils.i(toJson(selGoods))
                    // The same JSON string that is logged is sent as the goods parameter.
                    mViewModel.applyRefund(orderId.toString(), toJson(selGoods))
                } else {
                    toast("请选择需要售后的商品")
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.selOutProductLiveData.observe(this, Observer {
            parseState(it, {
                myAdapter = SaleSelGoodsSAdapter(it)
                rv_sale_after.adapter = myAdapter
            })
        })
        mViewModel.applyRefundLiveData.observe(this, Observer {
            parseState(it, {
                // The refund route receives orderId as a string, although it was read as an Int.
                ARouter.getInstance().build("/orderModule/refund")
                    .withString("orderId", orderId.toString())
                    .navigation()
                // Posts the plain string "order", so subscribers that take String events are
                // notified before this screen closes.
                EventBus.getDefault().post("order")
                finish()
            }, {
                // Shows the error message from the failed state.
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }
}
