/*
 * Records the outcome of a sale or order as either a courier shipment (logistics company plus
 * tracking number) or a direct delivery confirmation (with a remark). Intent extras supply
 * applyId, orderId, type and, optionally, the address and an invoice list. When no address is
 * passed, NewOrderVM fetches it and orderAddressLiveData fills the fields. Tapping tv_take or
 * tv_give sets the type field, which ship() reads to call sendOut/expGoods or sendGoods. The
 * company id comes back through onActivityResult after selCompany, and each successful LiveData
 * result shows a toast and finishes the screen.
 */
package com.belromex.neworder.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.base.ext.util.toJson
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.common.bean.MyInvoiceBean
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.R
import com.belromex.neworder.bean.SaleAddress
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.ui.PublicDialogFragment
import com.belromex.res.utils.toast

import org.greenrobot.eventbus.EventBus

/**
 * 发货
 */
class SaleShipActivity : BaseVmActivity<NewOrderVM>() {
    /**
     * Request code passed to the company picker in selCompany; onActivityResult only accepts
     * results carrying this code.
     */
    private val REQUEST_EXPRESS_COMPANY = 2000
    /**
     * Starts at 0, so ship() takes the courier branch until tv_give is tapped.
     */
    private var type: Int = 0//0发货 1送达
    var applyId = 0//销售申请id
    var myType = 0
    /**
     * 0 means no company has been picked yet, and ship() refuses to submit while it stays 0.
     */
    var shipId = 0//物流公司id
    private var orderId: Int = 0
    var addrInfo: SaleAddress? = null//地址信息
    /**
     * A non-null list switches both ship() and toLogistics() from the applyId-based path to the
     * orderId-based path.
     */
    private var list: ArrayList<MyInvoiceBean>? = null

    override fun layoutId(): Int {
        return R.layout.activity_sale_ship
    }

    override fun initView(savedInstanceState: Bundle?) {
        val barConfig = ImmersionBar.with(this)
        barConfig.statusBarColor(R.color.colorPrimaryDark)
        barConfig.statusBarDarkFont(true)
        barConfig.fitsSystemWindows(true)
        barConfig.init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        applyId = intent.getIntExtra("applyId", 0)
        myType = intent.getIntExtra("type", 0)
        orderId = intent.getIntExtra("orderId", 0)

        // myType comes from the "type" extra and is separate from the type field; the value 1
        // hides rl.
        if (myType == 1) {
            findViewById<RelativeLayout>(R.id.rl).gone()
        } else {
            findViewById<RelativeLayout>(R.id.rl).visible()
        }
        // A passed address skips the network fetch; otherwise the address is requested by orderId,
        // which is 0 when the extra is absent.
        if (intent.getSerializableExtra("address") != null) {
            addrInfo = intent.getSerializableExtra("address") as SaleAddress
        } else {
            mViewModel.getOrderAddr(orderId.toString())
        }

        if (intent.getSerializableExtra("list") != null) {
            list = intent.getSerializableExtra("list") as ArrayList<MyInvoiceBean>
            LogUtils.i(list)
        }

        // When the address is fetched, addrInfo is still null here, and the observer calls
        // initAddressInfo later.
        addrInfo?.let {
            initAddressInfo(it)
        }
        // Courier mode: shows the company/tracking section cl_fh and sets type to 0.
        findViewById<TextView>(R.id.tv_take).setOnClickListener {
            findViewById<ImageView>(R.id.iv_left).visible()
            findViewById<ImageView>(R.id.iv_right1).gone()
            findViewById<ConstraintLayout>(R.id.cl_fh).visible()
            findViewById<LinearLayout>(R.id.ll_sh).gone()
            type = 0
            findViewById<TextView>(R.id.tv_confirm).text = "确认发货"
        }
        // Delivery mode: shows the remark section ll_sh instead and sets type to 1.
        findViewById<TextView>(R.id.tv_give).setOnClickListener {
            findViewById<ImageView>(R.id.iv_left).gone()
            findViewById<ImageView>(R.id.iv_right1).visible()
            findViewById<ConstraintLayout>(R.id.cl_fh).gone()
            findViewById<LinearLayout>(R.id.ll_sh).visible()
            type = 1
            findViewById<TextView>(R.id.tv_confirm).text = "确认送达"
        }
        val storeInfo =
            MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        // The store's address is read from MMKV under "storeInfo"; if nothing is stored, the text
        // is set to null.
        findViewById<TextView>(R.id.tv_exp_addr).text = storeInfo?.exp_addr
    }

    /**
     * Also stores addr, so copy() works for an address that arrived from the network rather than
     * the intent.
     */
    fun initAddressInfo(addr: SaleAddress?) {
        addrInfo = addr
        findViewById<TextView>(R.id.tv_name).text = addr?.contact
        findViewById<TextView>(R.id.tv_tel).text = addr?.contactTel
        findViewById<TextView>(R.id.tv_address).text = addr?.address
    }

    override fun createObserver() {
        //默认发货
        mViewModel.sendOutLiveData.observe(this, Observer {
            // Result of sendOut (the applyId path); unlike the other results, success here posts
            // nothing to EventBus.
            parseState(it, {
                toast("发货成功")
                finish()
            }, { errMsg ->
                ToastUtils.s(this, errMsg.errorMsg)
            })
        })

        // Result of expGoods (the list path); on success it posts "order" so subscribers can
        // refresh.
        mViewModel.outLiveData.observe(this, Observer {
            parseState(it, {
                toast("发货成功")
                EventBus.getDefault().post("order")
                finish()
            }, { errMsg ->
                ToastUtils.s(this, errMsg.errorMsg)
            })
        })
        mViewModel.orderAddressLiveData.observe(this, Observer {
            parseState(it, {
                initAddressInfo(it)
            })
        })

        //配送送达
        mViewModel.sendLiveData.observe(this, Observer {
            parseState(it, {
                toast("送货成功")
                EventBus.getDefault().post("order")
                finish()
            }, { err ->
                ToastUtils.s(this, err.errorMsg)
            })
        })
    }

    fun selCompany(view: View) {
        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/logisticsCompany")
            .navigation(this, REQUEST_EXPRESS_COMPANY)
    }

    /**
     * For example, with type 0, shipId 5 and tracking number "SF123", an intent without a list
     * calls sendOut(applyId, "5", "SF123"), while one with a list sends the list as JSON plus
     * orderId.
     */
    fun ship(view: View) {
        if (type == 0) {//普通发货
            if (shipId == 0) {
                toast("请选择物流公司")
                return
            }
            val no = findViewById<EditText>(R.id.et_no).text.toString()

            if (no.isEmpty()) {
                toast("请填写物流单号")
                return
            }
            if (list == null) {
                mViewModel.sendOut(applyId.toString(), shipId.toString(), no)
            } else {
                mViewModel.expGoods(list.toJson(), shipId.toString(), no, orderId.toString())
            }

        } else {//配送送达
            // sendGoods runs only when the dialog's right button is pressed; dismissing the dialog
            // sends nothing.
            PublicDialogFragment.newInstance("是否确认送达?",
                object : PublicDialogFragment.OnDialogClickListener {
                    override fun onClickRight() {
                        mViewModel.sendGoods(
                            orderId.toString(),
                            findViewById<EditText>(R.id.et_remark).text.toString()
                        )
                    }
                })
                .show(supportFragmentManager, "confirm")

        }
    }

    /**
     * Opens the logistics order screen, keyed by applyId or by orderId with the list and orderType
     * 2, then closes this screen in both cases.
     */
    fun toLogistics(view: View) {
        if (list == null) {
            ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/order")
                .withInt("applyId", applyId).navigation()
            finish()
        } else {
            ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/order")
                .withInt("orderId", orderId)
                .withSerializable("list", list).withInt("orderType", 2).navigation()
            finish()
        }
    }

    fun copy(view: View) {
        //复制地址信息
        addrInfo?.let {
            appContext.copyToClipboard(
                addrInfo?.address + addrInfo?.contact + addrInfo?.contactTel
            )
            ToastUtils.s(appContext, "已复制")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or missing data leaves shipId and tv_company unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EXPRESS_COMPANY && data != null) {
            // 获取返回的物流公司
            val bean =
                data.getSerializableExtra("companyInfo") as ExpressCompanyBean
            findViewById<TextView>(R.id.tv_company).text = bean.name
            // From here on, ship() can pass the courier check.
            shipId = bean.id
        }
    }
}
