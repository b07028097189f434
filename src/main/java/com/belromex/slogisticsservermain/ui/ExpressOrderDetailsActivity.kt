/*
 * Shows one express order. The header fields come straight from the ExpressOrderInfo passed in the
 * Intent. The courier, addresses, goods, expected visit time and payment method are filled in once
 * the detail request for its willId succeeds. The embedded AMap MapView is driven by hand: each
 * activity lifecycle callback is forwarded to it, so the map view's onCreate has to run in
 * initView before its map is read. A failed detail request only shows a toast with the error
 * message.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.MapView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.ExpressOrderInfo
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class ExpressOrderDetailsActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    /**
     * Set in initView from the expressOrderInfo extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expressOrderInfo: ExpressOrderInfo

    private var aMap: AMap? = null

    override fun layoutId(): Int = R.layout.activity_express_order_details

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The map view must receive onCreate with the saved state before its map object is fetched
        // on the next line.
        findViewById<MapView>(R.id.aeod_map_view).onCreate(savedInstanceState)

        aMap = findViewById<MapView>(R.id.aeod_map_view).map

        // The launching Intent must carry a serializable ExpressOrderInfo under expressOrderInfo;
        // a missing extra makes this cast throw.
        expressOrderInfo = intent.getSerializableExtra("expressOrderInfo") as ExpressOrderInfo

        findViewById<TextView>(R.id.aeod_txt_order_num).text =
            "运单号 ${expressOrderInfo.orderNo}"
        findViewById<TextView>(R.id.aeod_txt_sender_city_name).text =
            expressOrderInfo.originCity
        findViewById<TextView>(R.id.aeod_txt_sender_name).text =
            expressOrderInfo.sender
        findViewById<TextView>(R.id.aeod_txt_order_state).text =
            expressOrderInfo.stateName
        findViewById<TextView>(R.id.aeod_txt_reciver_city_name).text =
            expressOrderInfo.destCity
        findViewById<TextView>(R.id.aeod_txt_reciver_name).text =
            expressOrderInfo.orderReceiver

        // The response arrives through expressOrderDetailLiveData, observed in createObserver.
        mViewModel.getExpressOrderDetail(expressOrderInfo.willId)
    }

    override fun onResume() {
        super.onResume()
        // Forwarding to the map view starts here; onPause, onDestroy and onSaveInstanceState below
        // do the same for their own callbacks.
        findViewById<MapView>(R.id.aeod_map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.aeod_map_view).onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.aeod_map_view).onDestroy()
    }

    /**
     * Forwarding outState lets the map view restore itself through the onCreate call in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.aeod_map_view).onSaveInstanceState(outState)
    }


    override fun createObserver() {
        mViewModel.expressOrderDetailLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { info ->
                Glide.with(this)
                    .load(info.headImg)
                    .placeholder(R.drawable.ic_default_image)
                    .circleCrop()
                    .into(findViewById<ImageView>(R.id.leod_iv_head_pic))
                findViewById<TextView>(R.id.leod_iv_head_name).text = info.courier
                findViewById<TextView>(R.id.leod_sender_name_phone).text =
                    info.jaddress.contact + " " + info.jaddress.contactTel
                // Address parts are joined with no separator, so province A, city B, district C
                // and address D show as ABCD.
                findViewById<TextView>(R.id.leod_txt_sender_address).text =
                    info.jaddress.provinceName + info.jaddress.cityName + info.jaddress.districtName + info.jaddress.address
                findViewById<TextView>(R.id.leod_txt_receiver_name_phone).text =
                    info.saddress.contact + " " + info.saddress.contactTel
                findViewById<TextView>(R.id.leod_txt_receiver_address).text =
                    info.saddress.provinceName + info.saddress.cityName + info.saddress.districtName + info.saddress.address
                findViewById<TextView>(R.id.leod_txt_item_info).text = ("物品信息：" + info.goodsInfo)
                findViewById<TextView>(R.id.leod_txt_expect_time).text =
                    ("期望上门时间：" + info.expressDate)
                // paywayId 1 selects the pay-on-delivery label; any other value, such as 0 or 2,
                // selects the sender-pays label.
                findViewById<TextView>(R.id.leod_txt_pay_way).text =
                    ("支付方式：" + if (info.paywayId == 1) "到付" else "寄付")

            }, { ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })


    }

}
