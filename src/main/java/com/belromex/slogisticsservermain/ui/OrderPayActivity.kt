/*
 * Shows a payment screen for an order's freight cost in beans, lets the user pick a coupon, and
 * pays through the view model. initView reads the cached buyer or store profile and the intent
 * extras, requests the coupon list and wires the pay button. createObserver handles the
 * coupon-list, auto-pay and payment results. Paying needs auto-pay on: if it is off, the user is
 * asked to enable it, and payment is sent after that request returns. A coupon comes either from
 * the server's default or from CouponListActivity, and both paths go through setCoupon, which sets
 * the couponId that payWill sends.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.ui.JiangdouDialogFragment
import com.belromex.res.ui.OrderSuccessDialogFragment
import com.belromex.res.ui.PublicDialogFragment
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM
import kotlinx.android.synthetic.main.activity_order_pay.*
import java.math.BigDecimal

class OrderPayActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    override fun layoutId() = R.layout.activity_order_pay

    private var expBean = 0
    private var willId = 0
    /**
     * Stays 0 until setCoupon runs, so payWill receives "0" when no coupon was applied.
     */
    private var couponId = 0
    var storeInfo: StoreInfo? = null
    private var isAutoPay = false
    /**
     * Filled from the coupon-list response and passed to JiangdouDialogFragment when payment fails
     * with errCode 2.
     */
    private var balance = 0
    var userInfo: MemberInfo? = null
    private val REQUEST_COUPON = 2004
    private var couponList: CouponListBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        //重新初始化状态栏
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The profile key depends on the app variant, and !! throws if that profile was never
        // cached.
        if (isBuyerApp(this)) {
            userInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
            isAutoPay = userInfo!!.is_autopay
        } else {
            storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
            isAutoPay = storeInfo!!.is_autopay

        }
        intent
        expBean = intent.getIntExtra("expBean", 0)
        willId = intent.getIntExtra("willId", 0)
        tv_money.text = expBean.toString()
        // Exact decimal division: 25 beans show as 2.5 yuan.
        tv_y.text = "相当于" + BigDecimal(expBean).divide(BigDecimal.TEN).toPlainString() + "元"
        // The result arrives in the couponListLiveData observer, which fills the balance and
        // coupon labels.
        mViewModel.getCouponList()
        // Shows the full amount until setCoupon replaces it with the discounted figure.
        tv_jiangd.text = expBean.toString()
        tv_pay.setOnClickListener {
            if (isAutoPay) {
                // Only ids are sent; the amounts on screen are not passed to the view model.
                mViewModel.payWill(willId.toString(), couponId.toString())
            } else {
                PublicDialogFragment.newInstance("是否开启自动扣运费？",
                    object : PublicDialogFragment.OnDialogClickListener {
                        override fun onClickRight() {
                            // The autoPayLiveData observer picks up from here and sends the
                            // payment.
                            mViewModel.setAutoPay()
                        }

                    }).show(supportFragmentManager, "autoPay")
            }
        }
        tv_recharge.setOnClickListener {
            ARouter.getInstance().build("/public/jiangdou/recharge").navigation()

        }
    }

    override fun createObserver() {
        mViewModel.couponListLiveData.observe(this, Observer {
            parseState(this, it, {
                couponList = it
                balance = couponList!!.balance
                tv_balance.text = "余额 $balance"
                // A default coupon from the server is applied at once; otherwise the label only
                // says whether any coupons exist to choose from.
                if (couponList!!.couponInfo != null) {
                    setCoupon(couponList!!.couponInfo!!)
                } else {
                    if (couponList!!.couponList == null || couponList!!.couponList!!.isEmpty()) {
                        tv_coupon.text = "暂无可用"
                    } else {
                        tv_coupon.text = "去选择"
                    }
                }
            })
        })
        mViewModel.autoPayLiveData.observe(this, Observer {
            parseState(this, it, {
                // payWill runs in both the success and error branches, so payment proceeds even if
                // enabling auto-pay failed. Only success updates and re-caches the profile, which
                // keeps the prompt from showing again.
                mViewModel.payWill(willId.toString(), couponId.toString())
                isAutoPay = true
                if (isBuyerApp(this)) {
                    userInfo?.is_autopay = true
                    MmkvHelper.getInstance().putObject("userInfo", userInfo)
                } else {
                    storeInfo?.is_autopay = true
                    MmkvHelper.getInstance().putObject("storeInfo", storeInfo)
                }
            }, {
                mViewModel.payWill(willId.toString(), couponId.toString())
            })
        })
        mViewModel.payLiveData.observe(this, Observer {
            parseState(this, it, {
                OrderSuccessDialogFragment.newInstance("支付成功", "")
                    .show(supportFragmentManager, "order")

            }, {
                // errCode 2 opens the bean dialog with the last loaded balance; any other error
                // shows its message as a toast.
                if (it.errCode == 2) {
                    JiangdouDialogFragment.newInstance(balance)
                        .show(supportFragmentManager, "gold")
                } else {
                    ToastUtils.s(this, it.errorMsg)
                }
            })
        })


    }

    fun toCoupon(view: View) {
        // Does nothing until the coupon list has loaded and has at least one entry.
        if (couponList != null && !couponList!!.couponList.isNullOrEmpty()) {
            var intent = Intent(this, CouponListActivity::class.java)
            intent.putExtra("couponList", couponList!!)
            startActivityForResult(intent, REQUEST_COUPON)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_COUPON) {
            if (data != null) {
                // The cast throws if the "coupon" extra is missing or of another type.
                val couponInfo = data.getSerializableExtra("coupon") as CouponBean
                setCoupon(couponInfo)
            }
        }
    }

    fun setCoupon(coupon: CouponBean) {
        // typeId 1 sets the displayed amount to 0. Any other type subtracts coupon.value from
        // expBean: expBean 30 with value 5 shows "-5" and 25.
        if (coupon.typeId == 1) {
            couponId = coupon.couponId
            tv_coupon_count.text = ""
            tv_coupon.text = "包邮券"
            tv_jiangd.text = "0"

        } else {
            couponId = coupon.couponId
            tv_coupon_count.text = "-" + coupon.value
            tv_coupon.text = "酱豆"
            tv_jiangd.text = (expBean - coupon.value).toString()
        }
    }
}
