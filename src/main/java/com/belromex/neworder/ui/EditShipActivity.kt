/*
 * Lets the user change the courier company and tracking number of a shipment and returns them to
 * the caller. initView reads applyId, willId and isMerch from the launching intent. selCompany
 * opens the company picker through ARouter, and onActivityResult stores the chosen company's id in
 * shipId and shows its name. ship checks both inputs before calling NewOrderVM.editShip. On
 * success the observer returns shipId and expNo with RESULT_OK and finishes.
 */
package com.belromex.neworder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.neworder.R
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_ship_edit.*

/**
 * 修改物流信息
 */
class EditShipActivity : BaseVmActivity<NewOrderVM>() {

    // Request code that links the picker started in selCompany to its result in onActivityResult.
    private val REQUEST_EXPRESS_COMPANY = 2000
    // Id of the chosen company; 0 means none has been picked yet, and ship refuses to send in that
    // case.
    var shipId = 0
    var applyId = 0
    var willId = 0
    var isMerch = 0
    var expNo = ""
    override fun layoutId(): Int {
        return R.layout.activity_ship_edit
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()//返回上一页面
        }
        // Missing extras default to 0 and are passed to editShip unchanged.
        applyId = intent.getIntExtra("applyId", 0)
        willId = intent.getIntExtra("willId", 0)
        isMerch = intent.getIntExtra("isMerch", 0)
    }

    override fun createObserver() {
        mViewModel.editShipLiveData.observe(this, Observer {
            parseState(it, {
                toast("修改成功")
                val intent = Intent()
                // Returns the values that were sent, since expNo is set in ship before editShip is
                // called.
                intent.putExtra("shipId", shipId)
                intent.putExtra("expNo", expNo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        })
    }

    fun selCompany(view: View) {
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/logisticsCompany")
            .navigation(this, REQUEST_EXPRESS_COMPANY)
    }

    fun ship(view: View) {
        if (shipId == 0) {
            toast("请选择物流公司")
            return
        }
        expNo = et_no.text.toString()
        // Only an empty field is rejected; text made only of spaces passes this check.
        if (expNo.isNullOrEmpty()) {
            toast("请填写物流单号")
            return
        }
        mViewModel.editShip(applyId, shipId, willId, isMerch, expNo)
    }

    fun cancel(view: View) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves shipId and the shown company unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_EXPRESS_COMPANY -> {
                    if (data != null) {
                        val bean = data.getSerializableExtra("companyInfo") as ExpressCompanyBean
                        tv_company.text = bean.name
                        shipId = bean.id
                    }
                }
            }
        }
    }
}
