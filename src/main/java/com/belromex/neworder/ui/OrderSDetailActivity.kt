/*
 * Shows one order's detail for the seller side and turns the order's numeric state into the
 * screen's labels, visible sections and bottom-button actions. `onResume` asks `NewOrderVM` for
 * the detail, and the observer in `createObserver` fills the views. It also copies `stateId`,
 * `isPb`, `shopId` and `userId` into fields that the click listeners from `initView` read later.
 * The buttons either route elsewhere through ARouter or call view-model actions whose results come
 * back through other LiveData observers. An unpaid order also starts a countdown that closes the
 * screen when it runs out.
 */
package com.belromex.neworder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.adapter.OrderDetailGoodsAdapter
import com.belromex.neworder.adapter.SaleDetailImgAdapter
import com.belromex.neworder.bean.PayProof
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.PublicDialogFragment
import com.belromex.res.utils.toast
import org.greenrobot.eventbus.EventBus

class OrderSDetailActivity : BaseVmActivity<NewOrderVM>() {
    /**
     * Copied from each loaded detail. While true it hides the address block, and in state 2 the
     * right button asks for delivery confirmation in a dialog instead of opening the invoice
     * route.
     */
    var isPb: Boolean = false

    /**
     * Taken from the launching intent as a string. Several routes convert it with `toInt()`, so a
     * non-numeric id throws `NumberFormatException` at click time.
     */
    var orderId = "0"

    /**
     * Stays "0" until the first detail result arrives, so `toShop` called earlier routes with "0".
     */
    var shopId = "0"

    /**
     * Mirrors the state of the last loaded detail and drives the right and middle buttons. Before
     * the first result it is 0, which matches no right-button branch but passes the middle
     * button's `!= 1` check.
     */
    var stateId = 0

    /**
     * Chat target for the left button. It is empty until a detail result sets it.
     */
    var userId: String = ""


    override fun layoutId(): Int = R.layout.activity_s_order_detail

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).fitsSystemWindows(true).init()
        //返回
        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                onBackPressed()
            }
        // The `!!` makes the screen crash at start if the launcher did not pass an "orderId"
        // string extra.
        orderId=intent.getStringExtra("orderId")!!
        findViewById<TextView>(R.id.tv_refund).setOnClickListener {
            val intent = Intent(this, SaleAfterApplySActivity::class.java)
            // This screen receives the id as an Int extra, while the state-4 route below receives
            // it as a String.
            intent.putExtra("orderId", orderId.toInt())
            startActivity(intent)
        }

        // Dispatches on the state stored by the last detail result. States 3 and 8 to 13 fall
        // through with no action. State 5 and non-`isPb` state 2 open the same invoice route.
        // States 6 and 7 open the shipment list with "orderAll" 1, whereas the middle button
        // passes 0.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            when (stateId) {
                1 -> mViewModel.promptOrder(orderId)
                2 -> if (isPb) {
                    // Only the dialog's right-hand choice sends the request. The outcome arrives
                    // on `sendLiveData`, which reloads the detail.
                    PublicDialogFragment.newInstance("是否确认送货?", object : PublicDialogFragment.OnDialogClickListener {
                        override fun onClickRight() {
                            mViewModel.sendGoods(orderId)
                        }
                    }).show(supportFragmentManager, "confirm")
                } else {
                    ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                        .withInt("orderId", orderId.toInt())
                        .withInt("orderType",2)
                        .navigation()
                }
                4 -> ARouter.getInstance().build("/orderModule/refund")
                    .withString("orderId", orderId)
                    .navigation()
                5 -> ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                    .withInt("orderId", orderId.toInt())
                    .withInt("orderType",2)
                    .navigation()
                6 -> ARouter.getInstance().build("/orderModule/shipList")
                    .withInt("orderId", orderId.toInt())
                    .withInt("orderType",2)
                    .withInt("orderAll", 1)
                    .navigation()
                7 -> ARouter.getInstance().build("/orderModule/shipList")
                    .withInt("orderId", orderId.toInt())
                    .withInt("orderType",2)
                    .withInt("orderAll", 1)
                    .navigation()
            }
        }

        // Builds a `ChatInfo` with only its id set to the buyer's user id and hands it to the chat
        // route as a serializable extra.
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            val info = ChatInfo()
            info.id = userId
            ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", info).navigation()
        }

        // Ignored only while the order is unpaid. For any other stored state, including 0 before
        // loading, it opens the shipment list with "orderAll" 0.
        findViewById<TextView>(R.id.tv_middle).setOnClickListener {
            if (stateId != 1) {
                ARouter.getInstance().build("/orderModule/shipList")
                    .withInt("orderId", orderId.toInt())
                    .withInt("orderType",2)
                    .withInt("orderAll", 0)
                    .navigation()
            }
        }

        findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            // Joins the three texts with no separator. For example, "Li", "138" and "Road 5" are
            // copied as "Li138Road 5".
            copyToClipboard(findViewById<TextView>(R.id.tv_name).text.toString() + findViewById<TextView>(R.id.tv_tel).text.toString() + findViewById<TextView>(R.id.tv_address).text.toString())
            toast("已复制")

        }
        // Reads the cached store record. If none is stored, the safe call leaves the address text
        // null, so the view shows nothing.
        val storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        findViewById<TextView>(R.id.tv_addr_exp).text = storeInfo?.exp_addr

    }

    /**
     * Takes a `View` parameter so it matches the click-handler signature. It sends the shop id
     * captured from the latest detail.
     */
    fun toShop(view: View){
        ARouter.getInstance().build("/storeModule/storeMain").withString("shopId",shopId).navigation()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Runs on every successful detail load, which happens on each `onResume` and after a send.
        // Each state branch sets only some views, so a view's visibility from an earlier state or
        // from the layout stays as it was unless that branch changes it.
        mViewModel.orderDetailLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // A new adapter replaces the previous one on each load. The `false` flag is passed
                // to the adapter as is.
                val adapter = OrderDetailGoodsAdapter(it.proList,false)
                findViewById<RecyclerView>(R.id.rv_goods).adapter = adapter
                shopId=it.shopId.toString()
                findViewById<TextView>(R.id.tv_total).text = "¥" + it.totalPrice
                findViewById<TextView>(R.id.tv_name).text = it.saddress.contact
                findViewById<TextView>(R.id.tv_tel).text = it.saddress.contactTel
                findViewById<TextView>(R.id.tv_address).text = it.saddress.address
                findViewById<TextView>(R.id.tv_shop).text = it.shopName
                findViewById<TextView>(R.id.tv_shop_address).text = it.shopFloor
                findViewById<TextView>(R.id.tv_total_price).text = "¥" + it.totalPrice
                // Stored before the state switch so the button listeners act on the same state the
                // labels show.
                this.stateId=it.stateId
                userId=it.userId
                if (it.remark.isNullOrEmpty()) {
                    findViewById<View>(R.id.rl_remark).gone()
                } else {
                    findViewById<View>(R.id.rl_remark).visible()
                    findViewById<TextView>(R.id.tv_remark).text = it.remark
                }

                //支付类型 1:微信 2:支付宝
                if (it.paywayId == 1) {
                    findViewById<TextView>(R.id.tv_paytype).text = "微信"
                    findViewById<ImageView>(R.id.iv_pay).setImageResource(R.drawable.ic_order_type_wx)
                } else if (it.paywayId == 2) {
                    findViewById<TextView>(R.id.tv_paytype).text = "支付宝"
                    findViewById<ImageView>(R.id.iv_pay).setImageResource(R.drawable.ic_order_type_ali)
                }
                // Assigned before the `when` below, because branches 6 and 7 read the field rather
                // than `it.isPb`.
                isPb=it.isPb
                if (isPb) {
                    findViewById<View>(R.id.cl_address).gone()
                } else {
                    findViewById<View>(R.id.cl_address).visible()
                }
                // Cancelling does not clear `timer`, so a later `time()` call sees a non-null
                // timer and starts nothing.
                if (it.stateId != 1) {
                    timer?.cancel()
                }
                when (it.stateId) {
                    1 -> {  // 订单状态: 1:待付款 2:待发货 3:已取消 4:退款中 5:部分发货  6:已发货 7:已完成 8:已结款
                        findViewById<View>(R.id.ll_bottom).visible()
                        //状态栏文字
                        findViewById<TextView>(R.id.tv_state).text = "待支付"
                        //右边按钮
                        findViewById<TextView>(R.id.tv_right).text = "催付"
                        findViewById<TextView>(R.id.tv_middle).text = "关闭订单"
                        // The label is set but the button is hidden, so an unpaid order offers
                        // only the left and right buttons.
                        findViewById<TextView>(R.id.tv_middle).gone()
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<TextView>(R.id.tv1).text = "应付款"
                        findViewById<View>(R.id.tv_refund).gone()
                        // Starts the payment countdown only if no timer exists yet, so repeated
                        // reloads while unpaid do not restart it from the server's new seconds
                        // value.
                        time(it.seconds)
                        findViewById<View>(R.id.rl3).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.ll_bottom).visible()
                        findViewById<View>(R.id.tv_refund).visible()
                        findViewById<TextView>(R.id.tv_state).text = "平台已收款"
                        findViewById<TextView>(R.id.tv_dec).text = "买家已付款，请尽快安排发货！"
                        findViewById<TextView>(R.id.tv_right).text = "去发货"
                        findViewById<TextView>(R.id.tv_middle).gone()
                        findViewById<TextView>(R.id.tv1).text = "已付款"
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                        // Same value as the `isPb` field assigned above. It overrides the "去发货"
                        // label set a few lines earlier when true.
                        if (it.isPb) {
                            findViewById<TextView>(R.id.tv_right).text = "确认送货"
                            findViewById<View>(R.id.ll_pb).visible()
                        } else {
                            findViewById<View>(R.id.ll_pb).gone()
                            findViewById<TextView>(R.id.tv_right).text = "去发货"
                        }
                    }
                    3 -> {
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<TextView>(R.id.tv_state).text = "已取消"
                        findViewById<TextView>(R.id.tv_dec).text = "订单已取消！"
                        //右边按钮
                        findViewById<View>(R.id.tv_right).gone()
                        findViewById<View>(R.id.tv_middle).gone()
                        findViewById<TextView>(R.id.tv1).text = "应付款"
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                        // Only the cancelled, settled, refunded and expired states hide
                        // `rl_bottom`. No branch shows it again.
                        findViewById<View>(R.id.rl_bottom).gone()
                    }
                    4 -> {
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<View>(R.id.ll_bottom).visible()
                        findViewById<TextView>(R.id.tv_state).text = "退款中"
                        findViewById<TextView>(R.id.tv_dec).text = "已通过申请，请耐心等待！"
                        findViewById<View>(R.id.tv_right).visible()
                        findViewById<View>(R.id.tv_middle).gone()
                        findViewById<TextView>(R.id.tv1).text = "已付款"
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<TextView>(R.id.tv_right).text = "退款中"
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    5 -> {
                        findViewById<LinearLayout>(R.id.ll_bottom).visible()
                        findViewById<View>(R.id.tv_refund).visible()
                        findViewById<TextView>(R.id.tv_state).text = "部分发货"
                        findViewById<TextView>(R.id.tv_dec).text = "部分发货完成，请尽快安排发剩余货品！"
                        findViewById<TextView>(R.id.tv_right).text = "去发货"
                        // Unlike most states, this one keeps the middle button's current
                        // visibility and only relabels it. Its click then opens the shipment list
                        // with "orderAll" 0.
                        findViewById<TextView>(R.id.tv_middle).text = "发货历史"
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<TextView>(R.id.tv1).text = "已付款"
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    6 -> {
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<View>(R.id.ll_bottom).visible()
                        findViewById<TextView>(R.id.tv_state).text = "已发货"
                        findViewById<TextView>(R.id.tv_dec).text = "货品已全部发出，等待买家确认！"
                        findViewById<TextView>(R.id.tv_right).text = "发货历史"
                        findViewById<View>(R.id.tv_middle).gone()
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<TextView>(R.id.tv1).text = "已付款"
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                        if (isPb) {
                            findViewById<View>(R.id.ll_pb).visible()
                            // Shows only the first shipment entry. A null or empty list hides both
                            // logistics rows instead.
                            if (it.expList != null && it.expList.size > 0) {
                                findViewById<View>(R.id.rl_logistics_company).visible()
                                findViewById<View>(R.id.rl_logistics).visible()
                                findViewById<TextView>(R.id.tv_logistics_company).text = it.expList[0].shipName
                                findViewById<TextView>(R.id.tv_order).text = it.expList[0].expNo
                            } else {
                                findViewById<View>(R.id.rl_logistics_company).gone()
                                findViewById<View>(R.id.rl_logistics).gone()
                            }
                        } else {
                            findViewById<View>(R.id.ll_pb).gone()
                        }
                    }
                    7 -> {
                        // Handles `ll_pb` before the shared footer settings. It uses the same
                        // first-entry rule as state 6.
                        if (isPb) {
                            findViewById<View>(R.id.ll_pb).visible()
                            if (it.expList != null && it.expList.size > 0) {
                                findViewById<View>(R.id.rl_logistics_company).visible()
                                findViewById<View>(R.id.rl_logistics).visible()
                                findViewById<TextView>(R.id.tv_logistics_company).text = it.expList[0].shipName
                                findViewById<TextView>(R.id.tv_order).text = it.expList[0].expNo
                            } else {
                                findViewById<View>(R.id.rl_logistics_company).gone()
                                findViewById<View>(R.id.rl_logistics).gone()
                            }
                        } else {
                            findViewById<View>(R.id.ll_pb).gone()
                        }
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<View>(R.id.ll_bottom).visible()
                        findViewById<TextView>(R.id.tv_state).text = "已完成"
                        findViewById<TextView>(R.id.tv_dec).text = "交易完成，感谢您的支持！"
                        findViewById<TextView>(R.id.tv_left).text = "联系买家"
                        findViewById<TextView>(R.id.tv_right).text = "发货历史"
                        findViewById<TextView>(R.id.tv1).text = "已付款"
                        findViewById<View>(R.id.tv_middle).gone()
                        findViewById<View>(R.id.rl3).visible()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    8 -> {
                        findViewById<TextView>(R.id.tv_state).text = "已结款"
                        findViewById<TextView>(R.id.tv_dec).text = "平台已结款！"
                        // Hides the action buttons and shows the settlement section, whose amount,
                        // time and images come from `initPayProof`.
                        findViewById<View>(R.id.ll_bottom).gone()
                        findViewById<RelativeLayout>(R.id.rl_bottom).gone()
                        findViewById<View>(R.id.ll_jiekuan).visible()
                        initPayProof(it.payProof)
                    }
                    9 -> {
                        findViewById<TextView>(R.id.tv_state).text = "退款成功"
                        findViewById<TextView>(R.id.tv_dec).text = "货款已原路退回！"
                        findViewById<View>(R.id.ll_bottom).gone()
                        findViewById<RelativeLayout>(R.id.rl_bottom).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    10 -> {
                        findViewById<TextView>(R.id.tv_state).text = "已失效"
                        findViewById<TextView>(R.id.tv_dec).text = "订单已失效！"
                        findViewById<RelativeLayout>(R.id.rl_bottom).gone()
                        findViewById<View>(R.id.ll_bottom).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                    // Only hides buttons and shows `ll_pb`. The bottom bar and settlement section
                    // keep whatever visibility they already had.
                    11->{
                        findViewById<LinearLayout>(R.id.ll_pb).visible()
                        findViewById<TextView>(R.id.tv_state).text = "等待驿站确认收货"
                        findViewById<TextView>(R.id.tv_dec).text = "卖家已送达，等待驿站确认收货"
                        findViewById<View>(R.id.tv_right).gone()
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<TextView>(R.id.tv_middle).gone()
                    }
                    12 -> { //物流驿站已收货
                        findViewById<LinearLayout>(R.id.ll_pb).visible()
                        findViewById<TextView>(R.id.tv_state).text = "物流驿站已收货"
                        findViewById<TextView>(R.id.tv_dec).text = "星河驿站已确认收货，正在联系快递发出！"
                        findViewById<View>(R.id.rl_time).visible()
                        findViewById<TextView>(R.id.tv_middle).gone()
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<View>(R.id.tv_right).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                        // `rl_time` is made visible in states 12 and 13, and no branch hides it
                        // again.
                        findViewById<TextView>(R.id.tv_time).text=it.recTime
                    }
                    13 -> { //待结款
                        findViewById<LinearLayout>(R.id.ll_pb).visible()
                        findViewById<TextView>(R.id.tv_state).text = "待结款"
                        findViewById<TextView>(R.id.tv_dec).text = "星河驿站已确认收货，请耐心等待结款！"
                        findViewById<View>(R.id.rl_time).visible()
                        findViewById<TextView>(R.id.tv_middle).gone()
                        findViewById<View>(R.id.tv_refund).gone()
                        findViewById<View>(R.id.tv_right).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                        findViewById<TextView>(R.id.tv_time).text=it.recTime
                    }
                    else -> {
                        // Any state outside 1 to 13 hides the action bar and the settlement
                        // section and leaves the state labels unchanged.
                        findViewById<View>(R.id.ll_bottom).gone()
                        findViewById<View>(R.id.ll_jiekuan).gone()
                    }
                }

            })
        })
        // On success it posts the plain string "order" on the default EventBus, shows a toast and
        // closes this screen.
        mViewModel.closeLiveData.observe(this, Observer {
            parseState(it, {
                EventBus.getDefault().post("order")
                toast("取消成功")
                finish()
            })
        })

        // Only confirms the reminder with a toast. The detail is not reloaded.
        mViewModel.cfLiveData.observe(this, Observer {
            parseState(it, {
                toast("已催付")
            })
        })

        // Reloads the detail after a successful send, so the state, labels and button behaviour
        // move on without leaving the screen.
        mViewModel.sendLiveData.observe(this, Observer {
            parseState(it, {
                mViewModel.getOrderDetail(orderId)
            })
        })
    }


    @SuppressLint("SetTextI18n")
    private fun initPayProof(payProof: PayProof) {
        // Prefixes the amount with "¥" by string concatenation, with no formatting. For example,
        // 12.5 shows as "¥12.5".
        findViewById<TextView>(R.id.tv_money).text = "¥" + payProof.money
        findViewById<TextView>(R.id.tv_pay_time).text = payProof.opTime
        // A null or empty image list hides the image row. Otherwise a new adapter is bound on each
        // call.
        if (payProof.imgList != null && payProof.imgList.size > 0) {
            findViewById<RecyclerView>(R.id.rv_img).visible()
            val adapter = SaleDetailImgAdapter(payProof.imgList)
            findViewById<RecyclerView>(R.id.rv_img).adapter = adapter
            val imgs = arrayListOf<String>()
            // `map` is used only for its side effect. It builds a URL list in the adapter's order,
            // so a tapped position `pos` indexes the same image in the preview.
            payProof.imgList.map { imgs.add(it.showImg) }
            adapter.setOnItemClickListener { _, _, pos ->
                clickPic(imgs, pos)
            }
        } else {
            findViewById<RecyclerView>(R.id.rv_img).gone()
        }
    }




    /*点击图片  PicturePreviewData*/
    fun clickPic(imgs: List<String>, pos: Int) {
        // Wraps the full URL list and opens the preview at the tapped index, so the user can page
        // through all proof images.
        val data = PictureDataInfo(imgs, "")
        startActivity(Intent(this, PicturePreviewActivity::class.java)
            .putExtra("picturePreviewData", data)
            .putExtra("currentPage", pos))
    }


    /**
     * Holds at most one countdown per activity instance. It is created lazily by `time()` and
     * cancelled on a non-unpaid state or on destroy.
     */
    var timer: CountDownTimer? = null
    /**
     * Reloads on every return to the foreground, for example after a refund, invoice or shipment
     * screen, so the shown state and the stored `stateId` stay current.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getOrderDetail(orderId)
    }

    /**
     * Cancelling here stops further ticks from writing to the views and stops `onFinish` from
     * calling `finish()` after destruction.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Takes the remaining payment time in seconds, converts it to milliseconds and ticks every
     * second. When the count reaches zero, `onFinish` closes the screen. If the value is 0 or
     * negative, `CountDownTimer` goes straight to `onFinish`, so the screen closes right away.
     */
    private fun time(time: Long) {
        if (timer == null) {
            timer = object : CountDownTimer(time * 1000, 1000) {
                override fun onTick(p0: Long) {
                    // Splits the remaining milliseconds into hours, minutes and seconds. For
                    // example, 3,725,000 ms gives 1 hour, (3,725,000 − 3,600,000) / 60,000 = 2
                    // minutes, and 5,000 / 1000 = 5 seconds, shown as "1小时2分5秒".
                    val hour = p0 / (1000 * 60 * 60)
                    val minute = (p0 - hour * 1000 * 60 * 60) / (1000 * 60)
                    val second = (p0 - hour * 1000 * 60 * 60 - minute * 1000 * 60) / 1000
                    // Overwrites `tv_dec` each tick. State 1 sets no other text there, so this is
                    // the only description shown while unpaid.
                    findViewById<TextView>(R.id.tv_dec).text = "剩余付款时间: ${hour}小时${minute}分${second}秒"
                }

                override fun onFinish() {
                    finish()
                }

            }
            // Start is inside the null check, so only the first call after creation starts a
            // count.
            timer!!.start()
        }

    }
}
