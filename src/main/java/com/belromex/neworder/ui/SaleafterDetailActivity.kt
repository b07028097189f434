/*
 * Shows one after-sale application and lets the current party act on it. The layout depends on
 * whether the app is the buyer build (isBuyerApp) and on the application's stateId. initView reads
 * applyId from the intent, and onResume asks NewOrderVM for the application on every resume. The
 * LiveData observers registered in createObserver then handle the loaded detail and the results of
 * later actions. initDetail copies ids, tracking numbers and addresses into fields, then toggles
 * the sections and the four bottom buttons tv1 to tv4 and rebinds their listeners, and the click
 * handlers read those fields to open other screens or call the view model.
 */
package com.belromex.neworder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.common.bean.SaleImageBean
import com.belromex.neworder.R
import com.belromex.neworder.adapter.SaleDetailImgAdapter
import com.belromex.neworder.bean.RefuseInfo
import com.belromex.neworder.bean.SaleAddress
import com.belromex.neworder.bean.SaleAfterDetailBean
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.PublicDialogFragment
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_saleafter_detail.*

class SaleafterDetailActivity : BaseVmActivity<NewOrderVM>() {

    // Store id from the detail; contactSellor sends it to the view model, and negotiateHistory
    // passes it as the counterpart id in the buyer build.
    var shopId = 0
    // Forwarded to the apply screens and, after a successful buyer receipt, to SaleverifyActivity
    // together with orderId.
    var willId = 0
    // The a-prefixed id and number feed lookSaleLogistics and rl_sale; initDetail hides rl_sale
    // whenever aexpNo is empty.
    var ashipId = 0
    // The b-prefixed id and number feed lookBuyLogistics and rl_buy; an empty bexpNo hides rl_buy
    // and, in the buyer build, reopens the address block ll_tyhh.
    var bshipId = 0
    // Tracking numbers are checked with isEmpty, so an empty string is what marks "not shipped
    // yet" throughout initDetail.
    var aexpNo = ""
    var bexpNo = ""
    // At most one countdown runs: time() creates a timer only while this is null, which is why
    // initDetail and onDestroy cancel it and set it back to null.
    var timer: CountDownTimer? = null
    // Last shop address passed to initAddress; copy() reads it and does nothing while it is still
    // null.
    var myAddrinfo: SaleAddress? = null
    // Counterpart address, assigned only in the seller branch of initDetail and handed to
    // SaleShipActivity by ship().
    var addrInfo: SaleAddress? = null
    // Assigned only in the seller branch, so it stays 0 in the buyer build; @JvmField exposes it
    // to Java as a plain field with no getter or setter.
    @JvmField var userId = 0
    var orderId = 0
    // Application text and images kept so modifyApply can prefill the apply screen.
    var content = ""
    var imgList: ArrayList<SaleImageBean>? = null
    override fun layoutId() = R.layout.activity_saleafter_detail

    // Read from the intent with a default of 0; most view-model calls receive it as a string, but
    // recGoods takes the Int.
    var applyId = 0

    override fun initView(savedInstanceState: Bundle?) {
        // ImmersionBar collects the settings below, and init() applies them, so init() has to stay
        // last.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimaryDark)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Only the id is read here; loading happens in onResume, so coming back from the ship,
        // apply, address or refuse screens shows the updated state.
        applyId = intent.getIntExtra("applyId", 0)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so each return to this screen triggers a fresh
        // request and a fresh initDetail.
        mViewModel.getApplyInfo(applyId.toString())
    }

    override fun onDestroy() {
        // Stopping the timer before destruction prevents further onTick or onFinish calls on
        // tv_timer once the activity is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun createObserver() {
        mViewModel.detailLiveData.observe(this, SaleAfterDetailObserver(this))
        mViewModel.storeCustomerServiceIdLiveData.observe(this, StoreCustomerServiceIdObserver(this))
        // Buyer receipt result: shows a toast, opens SaleverifyActivity with orderId and willId,
        // and finishes so this screen is not left underneath.
        mViewModel.recLiveData.observe(this, {
            ToastUtils.s(this, "收货成功")
            val intent = Intent(this, SaleverifyActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("willId", willId)
            startActivity(intent)
            finish()
        })
        mViewModel.aRecLiveData.observe(this, ConfirmSaleReceiptObserver(this))
        mViewModel.sendBackLiveData.observe(this, SendBackObserver(this))
        mViewModel.cancelApplyLiveData.observe(this, CancelApplyObserver(this))
    }

    // Rebuilds the whole screen from one detail. Because the same views are reused across reloads,
    // each branch sets the visibility of every section it touches. A stateId outside 1 to 8 skips
    // both `when` blocks, leaving the previous layout apart from the final rl_buy and rl_sale
    // checks. Listeners are replaced on each call, so the latest detail decides what each button
    // does.
    fun initDetail(detail: SaleAfterDetailBean) {
        // time() only starts a countdown when timer is null, so without this reset a reload would
        // keep counting from the old value instead of detail.seconds.
        timer?.cancel()
        timer = null

        val stateId = detail.stateId
        // These ids are kept in fields because click handlers read them later: logistics, chat,
        // negotiation history and the apply screen.
        shopId = detail.shopId
        willId = detail.willId
        orderId = detail.orderId
        content = detail.content
        imgList = detail.imgList
        ashipId = detail.ashipId
        bshipId = detail.bshipId
        aexpNo = detail.aexpNo
        bexpNo = detail.bexpNo
        // The buyer build shows the shop's address (shopAddrinfo); the seller branch below stores
        // the counterpart's userAddrinfo instead.
        if (isBuyerApp(this)) {
            when (stateId) {
                1 -> { //等待卖家处理
                    tv_state.text = "等待卖家处理"
                    tv_state_detail.gone()
                    ll_tyhh.gone()
                    ll_dcl.visible()
                    rl_buy.gone()
                    rl_sale.gone()
                    ll_bottom.visible()
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv1.setOnClickListener { contactSellor() }
                    tv_timer.visible()
                    // Only state 1 starts the countdown, from detail.seconds; every other buyer
                    // state hides tv_timer.
                    time(detail.seconds)
                    ll_refuse.gone()
                }
                2 -> { //卖家已拒绝
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.gone()
                    rl_sale.gone()
                    tv_state.text = "卖家已拒绝"
                    tv_state_detail.text = "卖家拒绝售后申请，请协商后再次申请"
                    // The red colour set here in state 2 is not reset by the other branches.
                    tv_state.setTextColor(resources.getColor(R.color.colorFF0000))
                    ll_bottom.visible()
                    tv1.text = "平台客服"
                    tv2.text = "联系卖家"
                    tv4.text = "再次申请"
                    tv1.visible()
                    tv2.visible()
                    tv4.visible()
                    tv3.gone()
                    tv4.setOnClickListener { applyAgain() }
                    tv1.setOnClickListener { contactService() }
                    tv2.setOnClickListener { contactSellor() }
                    ll_refuse.visible()
                    // initRefuse fills the refusal time, reason and images; ll_refuse is made
                    // visible just before so the section appears filled.
                    initRefuse(detail.refuseInfo)
                }
                3 -> { //卖家同意换货
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.visible()
                    ll_dcl.gone()
                    rl_buy.gone()
                    rl_sale.gone()
                    tv_state.text = "卖家同意换货"
                    tv_state_detail.text = "商家已同意换货，请尽快填写物流信息"
                    ll_bottom.visible()
                    // Shows the shop address and saves it in myAddrinfo so copy() can put it on
                    // the clipboard.
                    initAddress(detail.shopAddrinfo)
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv1.setOnClickListener { contactSellor() }
                    ll_refuse.gone()
                }
                4 -> { //等待卖家收货
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    tv_state.text = "等待卖家收货"
                    tv_state_detail.text = "售后货品已寄出，请等待卖家收货并寄回!"
                    ll_bottom.visible()
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    // tv4 gets its label and confirmReceipt listener here but stays gone in this
                    // state; among buyer states only state 6 makes it visible.
                    tv4.text = "确认收货"
                    tv1.setOnClickListener { contactSellor() }
                    tv4.setOnClickListener { confirmReceipt() }
                    // While bexpNo is still empty, the shop address block is shown again in states
                    // 4 to 8 so the address stays available.
                    if (bexpNo.isEmpty()) {
                        initAddress(detail.shopAddrinfo)
                        ll_tyhh.visible()
                    }
                    ll_refuse.gone()
                }
                5 -> { //等待卖家发货
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    // aexpNo decides the status text: empty gives the first pair of strings, any
                    // number gives the second.
                    if (aexpNo.isEmpty()) {
                        tv_state.text = "等待卖家发货"
                        tv_state_detail.text = "商家配货中，请耐心等待！"
                    } else {
                        tv_state.text = "等待卖家确认收货"
                        tv_state_detail.text = "已寄出售后商品，等待卖家确认收货！"
                    }
                    ll_bottom.visible()
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv4.text = "确认收货"
                    tv1.setOnClickListener { contactSellor() }
                    tv4.setOnClickListener { confirmReceipt() }
                    if (bexpNo.isEmpty()) {
                        initAddress(detail.shopAddrinfo)
                        ll_tyhh.visible()
                    }
                    ll_refuse.gone()
                }
                6 -> { //卖家已发货
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    tv_state.text = "卖家已发货"
                    tv_state_detail.text = "卖家已寄出售后商品，请耐心等待！"
                    ll_bottom.visible()
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    // State 6 is the buyer state where tv4 is shown, so confirmReceipt can be
                    // reached only from here.
                    tv4.visible()
                    tv4.text = "确认收货"
                    tv1.setOnClickListener { contactSellor() }
                    tv4.setOnClickListener { confirmReceipt() }
                    if (bexpNo.isEmpty()) {
                        initAddress(detail.shopAddrinfo)
                        ll_tyhh.visible()
                    }
                    ll_refuse.gone()
                }
                7 -> { //等待卖家收货
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    // Same aexpNo test as state 5, choosing between two text pairs for state 7.
                    if (aexpNo.isEmpty()) {
                        tv_state.text = "等待卖家发货"
                        tv_state_detail.text = "售后货品已寄出，请等待卖家收货并寄回！"
                    } else {
                        tv_state.text = "等待卖家收货"
                        tv_state_detail.text = "等待卖家收货"
                    }

                    ll_bottom.visible()
                    tv1.text = "联系卖家"
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv4.text = "确认收货"
                    tv1.setOnClickListener { contactSellor() }
                    tv4.setOnClickListener { confirmReceipt() }
                    if (bexpNo.isEmpty()) {
                        initAddress(detail.shopAddrinfo)
                        ll_tyhh.visible()
                    }
                    ll_refuse.gone()
                }
                8 -> { //售后已完成
                    tv_state_detail.visible()
                    tv_timer.gone()
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    // Only state 8 relabels the two logistics headers.
                    tv_buy.text = "买家寄回物流信息"
                    tv_sale.text = "卖家寄出物流信息"
                    tv_state.text = "售后已完成"
                    tv_state_detail.text = "已完成售后流程，祝您购物愉快！"
                    // The bottom bar is hidden, so listeners left on tv1 to tv4 from earlier loads
                    // cannot be reached.
                    ll_bottom.gone()
                    if (bexpNo.isEmpty()) {
                        initAddress(detail.shopAddrinfo)
                        ll_tyhh.visible()
                    }
                    ll_refuse.gone()
                }
            }

        } else {
            // Seller build: the counterpart's address and id are kept for ship(), contactBuy() and
            // negotiateHistory().
            addrInfo = detail.userAddrinfo
            userId = detail.userId
            when (stateId) {
                1 -> {  //等待卖家处理
                    tv_state_detail.gone()
                    tv_state.text = "请处理售后申请"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.gone()
                    rl_sale.gone()
                    ll_dcl_s.visible()
                    ll_bottom.visible()
                    tv1.text = "联系买家"
                    tv2.text = "拒绝申请"
                    tv4.text = "同意申请"
                    tv1.visible()
                    tv2.visible()
                    tv3.gone()
                    tv4.visible()
                    // As in the buyer build, only state 1 runs the countdown from detail.seconds.
                    time(detail.seconds)
                    tv_timer.visible()
                    tv4.setOnClickListener { agreeSale() }
                    tv2.setOnClickListener { refuseSale() }
                    tv1.setOnClickListener { contactBuy() }
                    ll_refuse.gone()
                }
                2 -> { //已拒绝售后申请
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv_state.text = "已拒绝售后申请"
                    // The red text colour set here is not reset when a later reload lands in
                    // another state.
                    tv_state.setTextColor(resources.getColor(R.color.colorFF0000))
                    tv_state_detail.text = "已拒绝售后申请，请协商"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.gone()
                    rl_sale.gone()
                    ll_dcl_s.gone()
                    ll_bottom.visible()
                    tv1.text = "平台介入"
                    tv4.text = "联系买家"
                    tv1.visible()
                    tv2.gone()
                    tv3.gone()
                    tv4.visible()
                    tv4.setOnClickListener { contactBuy() }
                    tv1.setOnClickListener { contactService() }
                    ll_refuse.visible()
                    initRefuse(detail.refuseInfo)
                }
                3 -> { //已同意换货申请
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv_state.text = "已同意换货申请"
                    tv_state_detail.text = "等待买家寄回售后商品！"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.gone()
                    ll_dcl_s.gone()
                    ll_bottom.visible()
                    tv1.text = "平台介入"
                    tv2.text = "联系买家"
                    tv3.text = "发货"
                    tv4.text = "确认收货"
                    tv1.visible()
                    tv2.visible()
                    tv3.visible()
                    tv4.visible()
                    tv2.setOnClickListener { contactBuy() }
                    tv1.setOnClickListener { contactService() }
                    tv4.setOnClickListener { confirmSaleReceipt() }
                    tv3.setOnClickListener { ship() }
                    ll_refuse.gone()
                }
                4 -> { //买家已寄回
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv_state.text = "买家已寄回"
                    tv_state_detail.text = "买家已寄回售后商品，请耐心等待！"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.gone()
                    ll_dcl_s.gone()
                    ll_bottom.visible()
                    tv1.text = "平台介入"
                    tv2.text = "联系买家"
                    tv3.text = "发货"
                    tv4.text = "确认收货"
                    // tv1 and tv3 get labels and listeners but are hidden in state 4, leaving tv2
                    // (chat) and tv4 (confirm receipt).
                    tv1.gone()
                    tv2.visible()
                    tv3.gone()
                    tv4.visible()
                    tv2.setOnClickListener { contactBuy() }
                    tv1.setOnClickListener { contactService() }
                    tv4.setOnClickListener { confirmSaleReceipt() }
                    tv3.setOnClickListener { ship() }
                    ll_refuse.gone()
                }
                5 -> {
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv1.visible()
                    // tv4 starts hidden and is shown as the ship button only while aexpNo is
                    // empty.
                    if (aexpNo.isEmpty()) {
                        tv_state.text = "待发货"
                        tv_state_detail.text = "请尽快安排发货！"
                        tv4.text = "发货"
                        tv4.visible()
                    } else {
                        tv_state.text = "等待买家寄回售后商品"
                        tv_state_detail.text = "已同意售后申请，等待买家寄回售后商品！"
                    }
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.gone()
                    ll_dcl_s.gone()
                    ll_bottom.visible()
                    tv1.text = "联系买家"
                    // Text and listener are reset to the ship action even when tv4 stayed hidden
                    // above; the aisRec check below may overwrite them again.
                    tv4.text = "发货"
                    tv1.setOnClickListener { contactBuy() }
                    tv4.setOnClickListener { ship() }
                    // Example: aexpNo empty, bexpNo non-empty and aisRec false first show "ship"
                    // on tv4, then turn the same button into confirmSaleReceipt. With aisRec true
                    // it stays "ship".
                    if (!detail.aisRec) {
                        if (bexpNo.isNotEmpty()) {
                            tv4.visible()
                            tv4.text = "确认收货"
                            tv4.setOnClickListener { confirmSaleReceipt() }
                        }
                    }
                    ll_refuse.gone()
                }
                6 -> {
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv_state.text = "等待买家确认收货"
                    tv_state_detail.text = "货品已经寄出，请等待买家收货并确认"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    ll_dcl_s.gone()
                    ll_bottom.visible()
                    tv1.text = "联系买家"
                    tv1.visible()
                    tv2.gone()
                    tv3.gone()
                    tv4.gone()
                    tv1.setOnClickListener { contactBuy() }
                    // In state 6, tv4 appears only while aisRec is false and a bexpNo exists, and
                    // then offers confirmSaleReceipt.
                    if (!detail.aisRec) {
                        if (bexpNo.isNotEmpty()) {
                            tv4.visible()
                            tv4.text = "确认收货"
                            tv4.setOnClickListener { confirmSaleReceipt() }
                        }
                    }
                    ll_refuse.gone()
                }
                7 -> {
                    tv_state_detail.visible()
                    tv_timer.gone()
                    // In state 7, bexpNo picks the layout: empty ends with tv4 hidden (visible()
                    // is undone by gone() below it), non-empty shows tv4 as confirmSaleReceipt.
                    if (bexpNo.isEmpty()) {
                        tv_state.text = "等待买家发货"
                        tv_state_detail.text = "等待买家发货,请耐心等待"
                        ll_bottom.visible()
                        tv4.visible()
                        tv1.visible()
                        tv1.text = "联系买家"
                        tv1.setOnClickListener { contactBuy() }
                        tv2.gone()
                        tv3.gone()
                        tv4.gone()
                        tv4.text = "发货"
                        tv4.setOnClickListener { ship() }
                    } else {
                        tv_state.text = "买家已寄回"
                        tv_state_detail.text = "买家已寄回售后商品，请耐心等待！"
                        ll_bottom.visible()
                        tv4.visible()
                        tv1.visible()
                        tv1.text = "联系买家"
                        tv1.setOnClickListener { contactBuy() }
                        tv2.gone()
                        tv3.gone()
                        tv4.text = "确认收货"
                        tv4.setOnClickListener { confirmSaleReceipt() }
                    }
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    ll_dcl_s.gone()
                    ll_refuse.gone()
                }
                8 -> {
                    tv_state_detail.visible()
                    tv_timer.gone()
                    tv_state.text = "售后已完成"
                    tv_state_detail.text = "已完成售后流程，祝您购物愉快！"
                    ll_tyhh.gone()
                    ll_dcl.gone()
                    rl_buy.visible()
                    rl_sale.visible()
                    ll_dcl_s.gone()
                    // The finished state hides the bottom bar entirely, so no actions remain for
                    // the seller.
                    ll_bottom.gone()
                    ll_refuse.gone()
                }
            }
        }
        // Runs after both `when` blocks and overrides any visible() above. Example: buyer state 4
        // sets rl_buy visible, but with bexpNo "" it ends up hidden. Likewise, rl_sale is hidden
        // whenever aexpNo is empty.
        if (bexpNo.isEmpty()) {
            rl_buy.gone()
        }
        if (aexpNo.isEmpty()) {
            rl_sale.gone()
        }
    }

    // Fills the refusal section; a null or empty image list hides ll_img_refuse instead of leaving
    // an empty row.
    private fun initRefuse(refuseInfo: RefuseInfo) {
        tv_time_refuse.text = refuseInfo.opTime
        tv_detail_refuse.text = refuseInfo.reason
        if (refuseInfo.imgList != null && refuseInfo.imgList.size > 0) {
            ll_img_refuse.visible()
            // A new adapter is created on every call, so reloading replaces the previous images
            // rather than appending to them.
            val adapter = SaleDetailImgAdapter(refuseInfo.imgList)
            rv_img_refuse.adapter = adapter
            // Builds a parallel list of showImg strings in adapter order, so the clicked position
            // pos matches the page index in the preview.
            val imgs = arrayListOf<String>()
            refuseInfo.imgList.forEach { b ->
                imgs.add(b.showImg)
            }
            adapter.setOnItemClickListener { _, _, pos ->
                clickPic(imgs, pos)
            }
        } else {
            ll_img_refuse.gone()
        }
    }

    /**
     * 图片点击事件
     */
    fun clickPic(imgs: List<String>, pos: Int) {
        // Opens PicturePreviewActivity with the full image list and currentPage set to the tapped
        // position.
        var pictureDataInfo = PictureDataInfo(
            imgs,
            ""
        )
        startActivity(
            Intent(this, PicturePreviewActivity::class.java)
                .putExtra(
                    "picturePreviewData",
                    pictureDataInfo
                ).putExtra("currentPage", pos)
        )
    }

    // A null address is ignored, so the previously shown text and myAddrinfo stay unchanged.
    private fun initAddress(shopAddrinfo: SaleAddress?) {
        shopAddrinfo?.let {
            myAddrinfo = it
            tv_address.text = it.address
            // Contact name and phone share one line, separated by two spaces.
            tv_name.text = it.contact + "  " + it.contactTel
        }
    }

    private fun time(seconds: Long) {
        // Example: seconds = 3725 gives a 3,725,000 ms timer; the first tick has left = 3725, so
        // hours 3725/3600 = 1, minutes 3725%3600/60 = 2, seconds 3725%60 = 5, shown as "01:02:05".
        if (timer == null) {
            // Counts down the remaining handling time shown in tv_timer
            timer = object : CountDownTimer(seconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the partial second, so a tick with 3,724,400 ms left
                    // shows 3724 seconds.
                    val left = millisUntilFinished / 1000
                    // %02d is a minimum width only, so hours above 99 print with three or more
                    // digits.
                    tv_timer.text = String.format("%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60)
                }

                override fun onFinish() {
                    // When the count reaches zero the timer view is hidden; the state text is not
                    // changed.
                    tv_timer.gone()
                }
            }
            timer?.start()
        }
    }

    fun revokeApply(view: View) {
        // Calls cancelApply only after the right dialog button is tapped; the result arrives
        // through cancelApplyLiveData.
        PublicDialogFragment.newInstance("确认要撤销申请吗?",
            object : PublicDialogFragment.OnDialogClickListener {
                override fun onClickRight() {
                    mViewModel.cancelApply(applyId.toString())
                }
            })
            .show(supportFragmentManager, "cancel")
    }

    fun agreeSale() {
        // Opens SaleAddressActivity with the application id; onResume reloads the state when the
        // user returns.
        startActivity(Intent(this, SaleAddressActivity::class.java).apply {
            putExtra(
                "applyId",
                applyId
            )
        })
    }

    // Request code shared by selCompany and onActivityResult; the two must match for a chosen
    // company to be picked up.
    private val REQUEST_EXPRESS_COMPANY = 2000
    fun selCompany(view: View) {
        // Opens the logistics-company picker via ARouter for a result; the choice comes back in
        // onActivityResult.
        ARouter.getInstance()
            .build("/sLogisticsServerMain/logisticsServerMain/logisticsCompany")
            .navigation(this, REQUEST_EXPRESS_COMPANY)
    }

    // 0 means no company has been chosen yet; only onActivityResult sets it.
    var shipId = 0
    fun sendBack(view: View) {
        // Checks run in order: company first, then the tracking number in et_no. sendBack is
        // called only when both are present.
        if (shipId == 0) {
            toast("请选择物流公司")
        } else {
            val no = et_no.text.toString()
            if (no.isEmpty()) {
                toast("请填写物流单号")
            } else {
                mViewModel.sendBack(applyId.toString(), shipId.toString(), no)
            }
        }
    }

    fun refuseSale() {
        // Opens SaleRefuseActivity with applyId.
        startActivity(Intent(this, SaleRefuseActivity().javaClass).apply {
            putExtra(
                "applyId",
                applyId
            )
        })
    }

    fun modifyApply(view: View) {
        // Routes to the apply screen with the current id, order, content and images so the
        // existing application can be edited.
        ARouter.getInstance().build("/bProfile/order/saleApply")
            .withInt("applyId", applyId)
            .withInt("orderId", orderId)
            .withString("content", content)
            .withInt("willId", willId)
            .withSerializable("imgList", imgList).navigation()
    }

    fun copy(view: View) {
        myAddrinfo?.let {
            val sb = StringBuilder()
            // Appends address, contact and phone with no separators between them.
            sb.append(it.address).append(it.contact).append(it.contactTel)
            copyToClipboard(appContext, sb.toString())
            ToastUtils.s(appContext, "已复制")
        }
    }

    fun lookBuyLogistics(view: View) {
        // Buyer-side tracking: uses bshipId and bexpNo, with type 2; lookSaleLogistics passes the
        // a-prefixed values with type 3.
        ARouter.getInstance().build("/orderModule/LogisticsInformation")
            .withString("shipId", bshipId.toString())
            .withInt("type", 2)
            .withInt("applyId", applyId)
            .withString("expNo", bexpNo).navigation()
    }

    fun lookSaleLogistics(view: View) {
        ARouter.getInstance().build("/orderModule/LogisticsInformation")
            .withString("shipId", ashipId.toString())
            .withInt("type", 3)
            .withInt("applyId", applyId)
            .withString("expNo", aexpNo).navigation()
    }

    fun negotiateHistory(view: View) {
        // The counterpart id is shopId in the buyer build and userId in the seller build.
        startActivity(Intent(this, NegotiateListActivity::class.java).apply {
            putExtra("applyId", applyId)
            if (isBuyerApp(this@SaleafterDetailActivity)) {
                putExtra("id", shopId)
            } else {
                putExtra("id", userId)
            }
        })
    }

    fun applyAgain() {
        // Unlike modifyApply, only orderId and willId are passed, with no applyId, content or
        // images.
        ARouter.getInstance().build("/bProfile/order/saleApply")
            .withInt("orderId", orderId).withInt("willId", willId)
            .navigation()
    }

    fun contactSellor() {
        // Only requests the store's customer-service id; the chat is opened by the
        // storeCustomerServiceIdLiveData observer once the result arrives.
        mViewModel.getStoreCustomerServiceId(shopId.toString())
    }

    fun contactBuy() {
        // Opens a type-1 chat whose id is userId as text; in the buyer build userId is never set
        // and stays "0".
        val chatInfo = ChatInfo()
        chatInfo.type = 1
        chatInfo.id = "$userId"
        ARouter.getInstance().build("/IMModule/chatView")
            .withSerializable("chatInfo", chatInfo).navigation()
    }

    fun contactService() {
        // Same chat route as contactBuy, but with the fixed id "88" instead of a user id.
        val chatInfo = ChatInfo()
        chatInfo.type = 1
        chatInfo.id = "88"
        ARouter.getInstance().build("/IMModule/chatView")
            .withSerializable("chatInfo", chatInfo).navigation()
    }

    /**
     * 买家确认货品
     */
    fun confirmReceipt() {
        // Buyer receipt: recGoods runs only after the right dialog button is tapped, and its
        // result is handled by the recLiveData observer.
        PublicDialogFragment.newInstance("确定要确认收货吗?",
            object : PublicDialogFragment.OnDialogClickListener {
                override fun onClickRight() {
                    mViewModel.recGoods(applyId)
                }
            })
            .show(supportFragmentManager, "confirm")
    }

    /**
     * 卖家确认收货
     */
    fun confirmSaleReceipt() {
        // Seller receipt: aRecGoods runs on confirmation, and its result goes to aRecLiveData.
        PublicDialogFragment.newInstance("确定要确认收货吗?",
            object : PublicDialogFragment.OnDialogClickListener {
                override fun onClickRight() {
                    mViewModel.aRecGoods(applyId.toString())
                }
            })
            .show(supportFragmentManager, "confirm")
    }

    /**
     * 卖家发货
     */
    fun ship() {
        // Passes the counterpart address set in the seller branch of initDetail, plus applyId and
        // type 1, to SaleShipActivity.
        startActivity(Intent(this, SaleShipActivity::class.java).apply {
            putExtra("address", addrInfo)
            putExtra("applyId", applyId)
            putExtra("type", 1)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only handles a successful result for the company-picker request that carries data; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EXPRESS_COMPANY && data != null) {
            // The result is expected to carry a companyInfo ExpressCompanyBean; its name fills
            // tv_company and its id becomes shipId for sendBack.
            val companyInfo = data.getSerializableExtra("companyInfo") as ExpressCompanyBean
            tv_company.text = companyInfo.name
            shipId = companyInfo.id
        }
    }
}
