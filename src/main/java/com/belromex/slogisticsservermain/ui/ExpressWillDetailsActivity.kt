/*
 * Shows the details of one pickup-intent order: initView reads willId and orderId from the
 * launching Intent and asks SLogisticsServerMainVM to load it, and the observer set up in
 * createObserver fills the layout when willInfoLiveData delivers a result. The fields willNo and
 * tel are shared between the two: the observer writes them on each successful load, and the copy
 * and dial click handlers read them, so until a load succeeds those handlers use their initial
 * values.
 */
package com.belromex.slogisticsservermain.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.utils.setCircleImageUrl
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.NewWillAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

/**
 * 意向揽件单详情界面
 */
class ExpressWillDetailsActivity: BaseVmActivity<SLogisticsServerMainVM>(){

    /**
     * Defaults to 0 when the Intent carries no "willId" extra, and is then sent to the view model
     * as "0".
     */
    private var willId: Int = 0
    private var orderId: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_express_will_details
    }

    /**
     * Written by the success branch of the observer and read by the copy click handler.
     */
    var willNo = ""
    /**
     * Written by the success branch from info.mobile and read by the dial click handler to build
     * the tel: URI.
     */
    var tel = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            statusBarDarkFont(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        //跳转进来的
        willId = intent.getIntExtra("willId", 0)
        orderId = intent.getIntExtra("orderId", 0)
        // Both ids are converted to strings before the request, so a missing extra becomes the
        // string "0".
        mViewModel.getWillInfo(willId.toString(), orderId.toString())

        findViewById<ImageView>(R.id.aeod_iv_copy).setOnClickListener {
            appContext.copyToClipboard(willNo)
            ToastUtils.s(appContext, "已复制")
        }
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
        // itself.
        findViewById<ImageView>(R.id.leod_iv_call).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            val data: Uri = Uri.parse("tel:$tel")
            intent.data = data
            startActivity(intent)
        }

    }


    override fun createObserver() {
        // parseState sends a success to the first lambda and a failure to the second, so the views
        // change only on success.
        mViewModel.willInfoLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { info ->
                findViewById<TextView>(R.id.aeod_txt_order_num).text =
                    "运单号 ${info.wiilNo}"
                willNo = info.wiilNo
                findViewById<TextView>(R.id.aeod_txt_sender_city_name).text = info.originCity
                findViewById<TextView>(R.id.aeod_txt_sender_name).text = info.sender
                findViewById<TextView>(R.id.aeod_txt_reciver_city_name).text = info.destCity
                findViewById<TextView>(R.id.aeod_txt_reciver_name).text = info.receiver
                findViewById<TextView>(R.id.leod_iv_head_name).text = info.courier
                findViewById<ImageView>(R.id.leod_iv_head_pic).setCircleImageUrl(info.headImg)
                findViewById<TextView>(R.id.leod_sender_name_phone).text =
                    "${info.jaddress.contact} ${info.jaddress.contactTel}"
                findViewById<TextView>(R.id.leod_txt_sender_address).text =
                    info.jaddress.address
                findViewById<TextView>(R.id.leod_txt_receiver_name_phone).text =
                    "${info.saddress.contact} ${info.saddress.contactTel}"
                findViewById<TextView>(R.id.leod_txt_receiver_address).text =
                    info.saddress.address
                // Only 0 selects the service-point label, and every other value selects the
                // door-pickup label. With expwayId 2 the door-pickup label shows, but the
                // expected-time row below stays hidden because that row needs exactly 1.
                findViewById<TextView>(R.id.tv_type).text = if (info.expwayId == 0) {
                    "取件方式：送服务点"
                } else {
                    "取件方式：上门取件"
                }
                findViewById<TextView>(R.id.leod_txt_item_info).text =
                    "物品信息：${info.goodsInfo}"
                if (info.expwayId == 1) {
                    findViewById<TextView>(R.id.leod_txt_expect_time).visible()
                    findViewById<TextView>(R.id.leod_txt_expect_time).text =
                        "期望上门时间：${if (info.expressDate.isNullOrEmpty()) "自己联系上门取货" else info.expressDate}"
                } else {
                    findViewById<TextView>(R.id.leod_txt_expect_time).gone()
                }

                // Values 1, 2 and 3 map to the three payment labels. Any other value leaves only
                // the prefix text.
                findViewById<TextView>(R.id.leod_txt_pay_way).text = "支付方式：${when (info.paywayId) {
                    1 -> "寄付"
                    2 -> "到付"
                    3 -> "客户付"
                    else -> ""
                }}"
                // The payer row appears only for payment type 3, the same value the label above
                // maps to its third option.
                if (info.paywayId == 3) {
                    findViewById<TextView>(R.id.tv_pay).visible()
                    findViewById<TextView>(R.id.tv_pay).text = "付款对象：${info.payMan}"
                } else {
                    findViewById<TextView>(R.id.tv_pay).gone()
                }
                findViewById<TextView>(R.id.aeod_txt_order_state).text = info.stateName
                tel = info.mobile
                // With an empty willDetail no adapter is set, so the list keeps whatever adapter
                // it already had.
                if (info.willDetail.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rl_will).adapter = NewWillAdapter(info.willDetail)
                }

            },{
                // On failure only the error message is shown, and views filled by an earlier
                // success keep their values.
                ToastUtils.s(this,it.errorMsg)
            })
        })
    }

}
