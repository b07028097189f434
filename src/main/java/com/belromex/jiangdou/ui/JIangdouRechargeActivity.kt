/*
 * Recharge screen. The user types an amount and picks WeChat (payment 1) or Alipay (payment 2, the
 * default), and the commit button asks JiangdouVM for an order of that kind. A WeChat order comes
 * back as JSON, becomes a PayReq and goes to the WeChat SDK. Its outcome returns later as the bus
 * string handled by refresh. An Alipay order string is paid on a worker thread, and the result map
 * is posted to mHandler on the main thread, which opens the success page or shows a failure toast.
 * The bus registration made in initView is released in onDestroy.
 */
package com.belromex.jiangdou.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.WxBean
import com.belromex.common.pay.PayResult
import com.belromex.jiangdou.R
import com.belromex.jiangdou.vm.JiangdouVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_jiangdou_recharge.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 充值奖豆：输入金额、选支付方式，IShow/Recharge 下单后调起支付宝或微信支付（同 LiveOrderConfirmActivity 的支付流程）
 */
class JIangdouRechargeActivity : BaseVmActivity<JiangdouVM>() {
    /**
     * This is created and registered in initView, so the WeChat observer must not fire before
     * then.
     */
    private lateinit var msgApi: IWXAPI
    val SDK_PAY_FLAG = 1
    var payment = 2 // 支付方式 1微信 2支付宝

    override fun layoutId(): Int = R.layout.activity_jiangdou_recharge

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark) //设置状态栏颜色
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // 微信支付的结果经 EventBus 的 "wxpaysucess" 回到这里
        EventBus.getDefault().register(this)
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER")
        // Preselecting the Alipay icon keeps the UI in step with the default payment of 2.
        iv_ali.isSelected = true
        ll_wx.setOnClickListener {
            payment = 1
            iv_wx.isSelected = true
            iv_ali.isSelected = false
        }
        ll_ali.setOnClickListener {
            payment = 2
            iv_wx.isSelected = false
            iv_ali.isSelected = true
        }
        // The amount is sent as the raw text of et_money. An empty or non-numeric entry reaches
        // the view model unchanged.
        tv_commit.setOnClickListener {
            if (payment == 1) {
                // type_id 1：充值奖豆
                mViewModel.rechargeByWx(1, et_money.text.toString())
            } else {
                mViewModel.rechargeByAli(et_money.text.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: String) {
        if ("wxpaysucess" == message) {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun createObserver() {
        mViewModel.wxLiveDate.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Each WxBean field is copied to PayReq unchanged, with packageX filling
                // packageValue.
                val wxBean: WxBean = Gson().fromJson(it, WxBean::class.java)
                val req = PayReq()
                req.appId = wxBean.appid
                req.partnerId = wxBean.partnerid
                req.prepayId = wxBean.prepayid
                req.packageValue = wxBean.packageX
                req.nonceStr = wxBean.noncestr
                req.timeStamp = wxBean.timestamp
                req.sign = wxBean.sign
                // sendReq only hands the request to WeChat. Success is reported through the bus,
                // not here.
                msgApi.sendReq(req)
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.aliLiveDate.observe(this, Observer { resultState ->
            parseState(resultState, {
                // payV2 阻塞到支付宝流程结束，在子线程中调用支付，结果交给 mHandler 回主线程
                val payRunnable = Runnable {
                    val alipay = PayTask(this@JIangdouRechargeActivity)
                    // The result map travels in the message so the handler can read it on the main
                    // thread.
                    val result = alipay.payV2(it, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                Thread(payRunnable).start()
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }

    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // 只有 "9000" 算支付成功
                val payResult = PayResult(msg.obj as Map<String, String>)
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    ARouter.getInstance().build("/public/jiangdou/success")
                        .navigation()
                    // Finishing after navigation takes this screen off the back stack.
                    finish()
                } else {
                    toast("支付失败")
                }
            }
        }
    }
}
