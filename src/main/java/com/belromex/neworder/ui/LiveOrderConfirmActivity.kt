/*
 * Runs the checkout screen for products chosen from a cart or a live sale: it loads the order
 * summary, lets the user pick a coupon, the packing option, a payment method and a delivery
 * address, then submits the order and starts payment. initView reads the intent extras and asks
 * the view model for the selected products. The observers in createObserver fill in the totals and
 * coupons. commit leads to commitOrder, whose success calls payOrder, and that result opens the
 * WeChat or Alipay SDK. The fields saleId, actId, addressId, isPb, payment, totalMoney and myMoney
 * carry state between these steps.
 */
package com.belromex.neworder.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.suke.widget.SwitchButton
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.OrderCouponBean
import com.belromex.common.bean.ProductCartBean
import com.belromex.common.bean.WxBean
import com.belromex.common.pay.AuthResult
import com.belromex.common.pay.PayResult
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.LiveOrderConfirmAdapter
import com.belromex.neworder.vm.LiveOrderVM
import com.belromex.res.ui.OrderFinishDialogFragment
import com.belromex.res.ui.OrderPbDialogFragment
import com.belromex.res.utils.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * mViewModel is used as a LiveOrderVM, and each of its requests is answered through a LiveData
 * observed in createObserver.
 */
class LiveOrderConfirmActivity : BaseVmActivity<LiveOrderVM>() {
    /**
     * Stays 0 until an address comes back in onActivityResult, and commit refuses to submit while
     * it is 0.
     */
    var addressId = 0
    /**
     * Taken from the selected-products result and later passed to both commitOrder and payOrder.
     */
    var saleId = 0
    /**
     * Read from the intent with a default of 1 and forwarded unchanged to getSelCartPro.
     */
    var isCart = 1
    var list: ArrayList<ProductCartBean>? = null
    private val REQUEST_RECEIVER_ADDRESS = 2002
    private var receiverAddressBean: ExpressAddressBean? = null
    /**
     * Filled from the selected-products result, so tapping the coupon row does nothing until that
     * result arrives.
     */
    var couponList: ArrayList<OrderCouponBean>? = null
    /**
     * Holds the coupon sent with commitOrder. It is first set from the result when a discount
     * exists, then replaced by whatever the coupon dialog returns.
     */
    var actId: Int = 0
    /**
     * Pre-discount total as returned by the server; discounts are always subtracted from this,
     * never from myMoney.
     */
    var totalMoney: String = "0"
    /**
     * Amount shown after the discount. For example, totalMoney "100" with a coupon of 20 gives
     * "80.0".
     */
    var myMoney: String = "0"
    /**
     * Mirrors the switch. When it is false at commit time, the user is asked to confirm before
     * submitting.
     */
    var isPb = false
    /**
     * Set in initView, which runs before any pay result can reach the payLiveData observer that
     * calls sendReq on it.
     */
    private lateinit var msgApi: IWXAPI
    /**
     * Tags the Message that carries the Alipay result from the worker thread to mHandler.
     */
    val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * Set to true once the order commit succeeds.
     */
    var isCreateOrder = false
    override fun layoutId(): Int {
        return R.layout.activity_live_order_confirm
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
        // Registration lets refresh receive string events. onDestroy undoes it.
        EventBus.getDefault().register(this)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The WeChat API must be registered here before a WeChat PayReq can be sent from the pay
        // observer.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER")
        isCart = intent.getIntExtra("isCart", 1)
        list = intent.getSerializableExtra("list") as ArrayList<ProductCartBean>
        val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        findViewById<TextView>(R.id.tv_addr_exp).text = "驿站地址：${memberInfo?.exp_addr}"
        // The result arrives in the selCartProLiveData observer, which fills the totals, the
        // product list and couponList.
        mViewModel.getSelCartPro(isCart, list!!)
        findViewById<RelativeLayout>(R.id.rl_coupon).setOnClickListener{
            couponList?.also {
                // Passes the coupon list and the current actId. The callback below stores the
                // chosen coupon and redraws the amounts.
                NewOrderCouponDialogFragment.Companion.newInstance(it, actId, object:NewOrderCouponDialogFragment.OnClickListener{
                    override fun selCoupon(bean: OrderCouponBean) {
                        actId = bean.actId
                        // Recomputed from totalMoney, so switching coupons never stacks discounts.
                        // For example, total "50" with actMoney 10 gives "40.0".
                        myMoney = (totalMoney.toDouble() - bean.actMoney).toString()
                        // A coupon worth 0 shows the no-discount text in the neutral colour
                        // instead of a negative amount.
                        if (bean.actMoney == 0) {
                            findViewById<TextView>(R.id.tv_money).text = "暂无优惠"
                            findViewById<TextView>(R.id.tv_money).setTextColor(resources.getColor(R.color.color333333))
                        } else {
                            findViewById<TextView>(R.id.tv_money).text = "-${bean.actMoney}"
                            findViewById<TextView>(R.id.tv_money).setTextColor(resources.getColor(R.color.colorFF0000))
                        }
                        findViewById<TextView>(R.id.tv_total).text = "¥$myMoney"
                        findViewById<TextView>(R.id.tv_total1).text = "¥$myMoney"
                        LogUtils.i(bean)
                    }})
                    .show(supportFragmentManager, "coupon")
            }
        }
        // Only records the choice; it is read in commit.
        findViewById<SwitchButton>(R.id.switch_button).setOnCheckedChangeListener { view, isChecked ->
            isPb = isChecked
            LogUtils.i(isPb)
        }
        // Alipay starts selected to match the default payment value of 2.
        findViewById<ImageView>(R.id.iv_ali).isSelected = true
        findViewById<ConstraintLayout>(R.id.cl_wx).setOnClickListener {
            // Per the payment field's comment, 1 is WeChat. It decides which branch the pay
            // observer takes.
            payment = 1
            findViewById<ImageView>(R.id.iv_wx).isSelected = true
            findViewById<ImageView>(R.id.iv_ali).isSelected = false
            findViewById<TextView>(R.id.tv_type).text  = "微信支付: "
        }
        findViewById<ConstraintLayout>(R.id.cl_ali).setOnClickListener {
            payment = 2
            findViewById<ImageView>(R.id.iv_wx).isSelected = false
            findViewById<ImageView>(R.id.iv_ali).isSelected = true
            findViewById<TextView>(R.id.tv_type).text  = "支付宝支付: "
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(message: String) {
        // Only the exact string "wxpaysucess" closes the screen, which is how a finished WeChat
        // payment is reported back. Other strings are ignored.
        if ("wxpaysucess" == message) {
            finish()
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun createObserver() {
        mViewModel.selCartProLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Kept for the later commitOrder and payOrder calls.
                saleId = it.saleId
                findViewById<TextView>(R.id.tv_total).text = "¥${it.totalPrice}"
                findViewById<TextView>(R.id.tv_total1).text = "¥${it.totalPrice}"
                totalMoney = it.totalPrice
                myMoney = totalMoney
                findViewById<RecyclerView>(R.id.rv_shop).adapter = LiveOrderConfirmAdapter(it.shopList)
                couponList = it.couponList
                // A non-"0" discount reveals the coupon row, records its actId and subtracts it.
                // For example, totalPrice "30" with actMoney "5" shows "¥25.0".
                if (it.actMoney != "0") {
                    actId = it.actId
                    findViewById<RelativeLayout>(R.id.rl_coupon).visible()
                    findViewById<TextView>(R.id.tv_money).text = "-${it.actMoney}"
                    findViewById<TextView>(R.id.tv_money).setTextColor(resources.getColor(R.color.colorFF0000))
                    myMoney = (it.totalPrice.toDouble() - it.actMoney.toDouble()).toString()
                    findViewById<TextView>(R.id.tv_total).text = "¥$myMoney"
                    findViewById<TextView>(R.id.tv_total1).text = "¥$myMoney"
                }
            })

        })
        mViewModel.commitLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Order creation succeeded, so payment is requested right away with the current
                // payment method.
                isCreateOrder = true
                mViewModel.payOrder(saleId, payment)
            },{
                // A failed submit shows the error and closes the screen.
                ToastUtils.s(this, it.errorMsg)
                this@LiveOrderConfirmActivity.finish()
            })
        })
        mViewModel.payLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The WeChat pay result is JSON whose fields are copied into a PayReq. The outcome
                // later returns as the "wxpaysucess" event.
                if (payment == 1) { // 调支付
                    val wxBean: WxBean = Gson().fromJson(it, WxBean::class.java)
                    val req = PayReq()
                    req.appId = wxBean.appid
                    req.partnerId = wxBean.partnerid
                    req.prepayId = wxBean.prepayid
                    req.packageValue = wxBean.packageX
                    req.nonceStr = wxBean.noncestr
                    req.timeStamp = wxBean.timestamp
                    req.sign = wxBean.sign
                    msgApi.sendReq(req)
                } else {
                    // PayTask.payV2 blocks, so it runs on a new thread. Its result map is posted
                    // to mHandler so the UI work happens on the main thread.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@LiveOrderConfirmActivity)
                        val result = alipay.payV2(it, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    // 在子线程中调用支付
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the address request that carries data updates the address.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RECEIVER_ADDRESS && data != null) {
                //收货人地址
                receiverAddressBean = data.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
                // The address prompt is swapped for the filled-in address block.
                findViewById<ConstraintLayout>(R.id.cl).gone()
                findViewById<ConstraintLayout>(R.id.cl_address).visible()
                // A non-zero addressId is what lets commit proceed.
                addressId = receiverAddressBean!!.address_id
                findViewById<TextView>(R.id.tv_name).text = receiverAddressBean!!.contact
                findViewById<TextView>(R.id.tv_tel).text = receiverAddressBean!!.contact_tel
                findViewById<TextView>(R.id.tv_address).text = "${receiverAddressBean!!.areaString}${receiverAddressBean!!.address}"
            }
        }
    }

    override fun onBackPressed() {
        // Back is intercepted with a confirmation dialog. The left button closes the screen, and
        // the right button leaves the user on it.
        OrderFinishDialogFragment.newInstance("好货不等人,请三思而行~",
            object : OrderFinishDialogFragment.OnDialogClickListener{
                override fun onClickLeft() {
                    this@LiveOrderConfirmActivity.finish()
                }

                override fun onClickRight() {
                }

            } ).show(this@LiveOrderConfirmActivity.supportFragmentManager, "confirm")
    }
    /**
     * Opens the address list in select mode, and its choice returns to onActivityResult under
     * REQUEST_RECEIVER_ADDRESS.
     */
    fun selAddress(view: View) {
        ARouter.getInstance()
            .build("/sLogisticsServerMain/logisticsServerMain/orderAddress")
            .withBoolean("isSelectMode", true) /*默认选择模式*/
            .withInt("page", 0)
            .navigation(this, REQUEST_RECEIVER_ADDRESS)

    }
    /**
     * Defaults to Alipay, and the two payment rows in initView switch it between 1 and 2.
     */
    var payment = 2 // 支付方式 1微信 2支付宝
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, which is
     * where the posted pay results are handled.
     */
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The raw Alipay map is wrapped in PayResult. Only status "9000" opens the
                    // success route and finishes; any other status shows a failure toast.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ARouter.getInstance().build("/public/jiangdou/success")
                            .navigation()
                        finish()
                    } else {
                        toast("支付失败")
                    }
                }
                SDK_AUTH_FLAG -> {
                    // The authorization branch needs both the status and the result code to match
                    // before it reports success.
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(authResult.resultCode, "200")
                    ) { // 显示成功
                        toast("授权成功")
                    } else { // 显示失败
                        toast("授权失败" + authResult.toString())
                    }
                }
                else -> {
                }
            }
        }
    }
    /**
     * Submits only once an address is chosen. With packing on it commits directly; otherwise a
     * dialog offers to turn packing on first, and either choice then commits with the remarks
     * text.
     */
    fun commit(view: View) {
        if (addressId == 0) {
            toast("请选择收货地址")
        } else {
            if (isPb) {
                mViewModel.commitOrder(saleId, addressId, actId, isPb, findViewById<EditText>(R.id.et_remarks).text.toString())
            } else {
                OrderPbDialogFragment.newInstance("请确认是否选择拼包服务",
                    object : OrderPbDialogFragment.OnDialogClickListener{
                        override fun onClickRight() {
                            // isPb is also set explicitly so the commit on the next line sends
                            // true.
                            findViewById<SwitchButton>(R.id.switch_button).toggle(true)
                            isPb = true
                            mViewModel.commitOrder(saleId, addressId, actId, isPb, findViewById<EditText>(R.id.et_remarks)
                                .text.toString())
                        }

                        override fun onClickLeft() {
                            // Declining keeps isPb false and submits the order without packing.
                            mViewModel.commitOrder(saleId, addressId, actId, isPb, findViewById<EditText>(R.id.et_remarks)
                                .text.toString())
                        }

                    } ).show(this@LiveOrderConfirmActivity.supportFragmentManager, "confirm")
            }
        }
    }
}
