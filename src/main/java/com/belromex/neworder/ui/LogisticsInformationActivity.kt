/*
 * Shows shipment tracking for one waybill. initView reads the ids from the Intent and asks
 * NewOrderVM for the route of shipId and expNo. It also uses type and the app variant to decide
 * whether the edit icon is shown. createObserver renders whatever expRouteLiveData delivers.
 * Tapping edit opens the ship-edit route for a result, and a successful result replaces shipId and
 * expNo and requests the route again, so the observer redraws the screen.
 */
package com.belromex.neworder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.adapter.LogisticsInformationAdapter
import com.belromex.neworder.vm.NewOrderVM
import kotlinx.android.synthetic.main.activity_logistics_information.*

class LogisticsInformationActivity :BaseVmActivity<NewOrderVM>() {
    // isMerch changes only in the type 2 and 3 branches: 0 for the buyer app and 1 for the
    // supplier app.
    var willId = 0
    var shipId = "0"
    var applyId = 0
    var isMerch = 0

    // Matched in onActivityResult to recognise the reply from the ship-edit screen.
    private val REQUEST_EDIT_SHIP = 2001
    var type = 0

    var expNo = ""
    override fun layoutId(): Int {
        return R.layout.activity_logistics_information
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.colorPrimaryDark)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.fitsSystemWindows(true)
        mImmersionBar.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }


        willId = intent.getIntExtra("willId", 0)
        shipId = intent.getStringExtra("shipId").toString()
        applyId = intent.getIntExtra("applyId", 0)
        type = intent.getIntExtra("type", 0)
        expNo = intent.getStringExtra("expNo").toString()

        mViewModel.getExpRoute(shipId, expNo)
        // 根据类型决定是否可修改运输信息
        when (type) {
            0 -> {
                iv_edit.visible()
            }
            1 -> {
                iv_edit.gone()
            }
            2 -> {
                if (isBuyerApp(this)) {
                    iv_edit.visible()
                    isMerch = 0
                } else {
                    iv_edit.gone()

                }
            }
            3 -> {
                if (isSupplierApp(this)) {
                    iv_edit.visible()
                    isMerch = 1

                } else {
                    iv_edit.gone()
                }
            }
        }
        iv_edit.setOnClickListener {
            // shipId is stored as a String but the edit route takes an Int, so it must hold a
            // whole number when the icon is tapped.
            var postcard = ARouter.getInstance()
                    .build("/orderModule/shipEdit")
                    .withInt("shipId", shipId.toInt())
                    .withInt("applyId", applyId)
                    .withInt("willId", willId)
                    .withString("expNo", expNo)
                    .withInt("isMerch", isMerch)
            postcard.navigation(this, REQUEST_EDIT_SHIP)
        }

    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_EDIT_SHIP ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The edit screen returns shipId as an Int; it is turned back into a String to
                    // match the field.
                    shipId = data.getIntExtra("shipId", 0).toString()
                    expNo = data.getStringExtra("expNo").toString()

                    mViewModel.getExpRoute(shipId, expNo)
                }
        }
    }

    override fun createObserver() {
        mViewModel.expRouteLiveData.observe(this, Observer {
            parseState(it, { bean ->
                tv_logistics.text = bean.shipName
                tv_no.text = "运单号" + bean.expNo
                // The listener is rebound on every delivery, so copying uses the latest waybill
                // number; a null or empty number copies nothing and shows no toast.
                iv_copy.setOnClickListener {
                    if (!bean.expNo.isNullOrEmpty()) {
                        appContext.copyToClipboard(bean.expNo)
                        ToastUtils.s(appContext, "已复制")
                    }
                }
                tv_state.text = bean.stateName
                // When a new route has no entries, the previous adapter and its rows stay in
                // place.
                if (!bean.data.isNullOrEmpty()) {
                    val adapter = LogisticsInformationAdapter(bean.data)
                    rv_logistics.adapter = adapter

                }
                // Without an address in the new result, the address and contact from an earlier
                // delivery remain shown.
                if (bean.expAddr != null) {
                    tv_address.text = bean.expAddr.address
                    tv_name.text = bean.expAddr.contact + "  " + bean.expAddr.contactTel

                }
            })
        })

    }
}
