/*
 * Lets the user pick a return address for an after-sale application and then approve that
 * application. On start it reads applyId from the intent and asks the view model for one address,
 * which initAddressInfo shows once orderAddressLiveData delivers it. selAddress opens a routed
 * address list in select mode, and onActivityResult replaces the shown address with the one picked
 * there. Both paths write addressId, so whichever arrives last is what agreeSale submits. A
 * successful agreeApply shows a toast and closes the screen.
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
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.neworder.R
import com.belromex.neworder.bean.SaleAddress
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_sale_address.*

class SaleAddressActivity : BaseVmActivity<NewOrderVM>() {
    // Zero means no address is chosen yet, and agreeSale refuses to submit while it stays 0.
    var addressId = 0
    var applyId = 0
    private var receiverAddressBean: ExpressAddressBean? = null
    // Passed to navigation so that onActivityResult can match the address picker's result.
    private val REQUEST_RECEIVER_ADDRESS = 2002
    override fun layoutId(): Int {
        return R.layout.activity_sale_address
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
        // Falls back to 0 if the caller did not supply the extra.
        applyId = intent.getIntExtra("applyId", 0)
        // The result comes back through orderAddressLiveData, observed in createObserver.
        mViewModel.getOneAddr()
    }

    override fun createObserver() {
        mViewModel.agreeSaleLiveData.observe(this, Observer {
            parseState(it, {
                toast("已同意售后申请")
                finish()
            })
        })
        mViewModel.orderAddressLiveData.observe(this, Observer {
            parseState(it, { addr ->
                initAddressInfo(addr)
            })
        })
    }

    fun initAddressInfo(addr: SaleAddress?) {
        // The non-null assertion throws if a success state carries a null address.
        addressId = addr!!.addressId
        tv_name.text = addr.contact
        tv_tel.text = addr.contactTel
        tv_address.text = addr.address
        // Hides the selection prompt and shows the three address fields in its place.
        tv_sel.gone()
        tv_name.visible()
        tv_tel.visible()
        tv_address.visible()
    }

    fun selAddress(view: View) {
        // isSelectMode asks the routed list to return a choice rather than just list addresses,
        // and the request code ties the reply to onActivityResult.
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/orderAddress")
            .withBoolean("isSelectMode", true)
            .withInt("page", 0)
            .navigation(this, REQUEST_RECEIVER_ADDRESS)
    }

    fun agreeSale(view: View) {
        if (addressId == 0) {
            toast("请选择售后地址")
        } else {
            mViewModel.agreeApply(applyId.toString(), addressId.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no data, leaves the current address and addressId as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_RECEIVER_ADDRESS && data != null) {
                receiverAddressBean =
                    data.getSerializableExtra("expressAddressInfo") as ExpressAddressBean
                tv_name.visible()
                tv_tel.visible()
                tv_address.visible()
                tv_sel.gone()
                addressId = receiverAddressBean!!.address_id
                tv_name.text = receiverAddressBean!!.contact
                tv_tel.text = receiverAddressBean!!.contact_tel
                // The area string and the street address are joined with no separator, while
                // initAddressInfo shows only the address field.
                tv_address.text =
                    receiverAddressBean!!.areaString + receiverAddressBean!!.address
            }
        }
    }

}
