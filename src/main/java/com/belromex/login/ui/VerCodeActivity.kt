/*
 * Checks a verification code typed by the user and carries out either login or registration from
 * it. start() packs type, verInfo and phoneNum into the intent; initView reads them, masks the
 * number and compares the completed input with verInfo.content on the device. For type 1, an
 * unregistered account (status 0) goes to an onboarding screen chosen by app type, while a
 * registered one is saved and then fetches store, logistics or member info through VerCodeVM. Any
 * other type opens PasswordActivity. Store and member results log in to TUIKit, and the IM-result
 * observer picks the main route by user_type. A 60-second countdown controls resending, and each
 * resend result replaces verInfo.
 */
package com.belromex.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.yey.vcodevy.IVCodeBack
import com.yey.vcodevy.widget.PwdEditText
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.databinding.ActivityVerCodeBinding
import com.belromex.login.ui.buyer.ChooseProductKindActivity
import com.belromex.login.ui.logistics.LAuthActivity
import com.belromex.login.ui.supplier.SDataPrepareNoteActivity
import com.belromex.login.utils.AppTypeUtils
import com.belromex.login.vm.VerCodeVM
import com.belromex.res.utils.toast

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_ver_code.*

import timber.log.Timber

class VerCodeActivity : BaseActivity<VerCodeVM, ActivityVerCodeBinding>() {

    /**
     * Only one countdown runs at a time: startCountTimeDown cancels the previous one, and
     * onDestroy cancels it so its callbacks stop writing to this activity's views.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Holds the expected code in content, plus user_id, user_type, status and shop_id; it is
     * replaced whenever a new code arrives.
     */
    private lateinit var verInfo: RegUserInfo

    /**
     * 1 takes the login path in inputComplete and any other value the registration path; initView
     * falls back to 1 when the extra is missing.
     */
    private var type = 2

    /**
     * Becomes true only when the countdown finishes and is reset after a successful resend, so
     * taps on resend during the countdown do nothing.
     */
    var isResend = false

    override fun layoutId(): Int {
        return R.layout.activity_ver_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        bar.statusBarColor(R.color.colorPrimary)
        bar.fitsSystemWindows(true)
        bar.init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        verInfo = intent.getSerializableExtra("verInfo") as RegUserInfo
        val phoneNum = intent.getStringExtra("phoneNum")
        type = intent.getIntExtra("type", 1)
        // Masks the fourth to eighth characters, e.g. 13812345678 becomes 138*****678.
        val phoneNumNote =
            phoneNum?.substring(0, 3) + "*****" + phoneNum?.substring(8, phoneNum.length)
        svc_txt_ver_subtitle_note.text = "请输入" + phoneNumNote + " 收到的验证码"
        svc_vbv_ver.findViewById<PwdEditText>(R.id.pet).requestFocus()
        svc_vbv_ver.setInputCallback(object : IVCodeBack {
            override fun inputComplete(contentComplete: String?) {
                // The entered code is compared on the device with the value returned in verInfo; a
                // mismatch only shows a toast and leaves the input in place.
                if (contentComplete == verInfo.content) {
                    if (1 == type) {
                        //登录跳转
                        if (isCompleteApp(this@VerCodeActivity)){
                            // Complete apps save the account's own user_type. Other apps overwrite
                            // it with a previously saved userType and keep verInfo's value when
                            // nothing is stored.
                            MmkvHelper.getInstance().putObject("userType",verInfo.user_type)
                        }else{
                            verInfo.user_type = MmkvHelper.getInstance().getObject("userType", String::class.java)?.toInt() ?: verInfo.user_type
                        }
                        // Status 0 means the account is not registered yet; the original intent
                        // extras are forwarded to the onboarding screen picked by app type.
                        if (verInfo.status == 0) {
                            //未注册
                            startActivity(
                                Intent(
                                    this@VerCodeActivity, when {
                                        isSupplierCommonApp(this@VerCodeActivity) -> {
                                            SDataPrepareNoteActivity::class.java
                                        }
                                        isLogisticsApp(this@VerCodeActivity) -> {
                                            LAuthActivity::class.java
                                        }
                                        else -> {
                                            ChooseProductKindActivity::class.java
                                        }
                                    }
                                ).putExtras(intent)
                            )
                            finish()
                        } else {
                            //已注册 保存一下用户id信息
                            MmkvHelper.getInstance().putObject("userId", verInfo.user_id)
                            // Supplier and logistics apps also keep shop_id; the profile request
                            // made below then depends on user_type and the app type.
                            if (isSupplierCommonApp(this@VerCodeActivity) || isLogisticsApp(this@VerCodeActivity)) {
                                //保存商家id信息
                                MmkvHelper.getInstance().putObject("shopId", verInfo.shop_id)
                            }
                            //根据用户类型跳转不同的主页
                            if (verInfo.user_type == 1) {
                                //供应商端
                                mViewModel.getStoreInfo()
                            } else {
                                // Reached when user_type is not 1. Logistics info leads straight
                                // to the logistics main route, while member info goes through the
                                // IM login first.
                                if (isLogisticsApp(this@VerCodeActivity)) {
                                    mViewModel.getLogisticsInfo()
                                } else {
                                    mViewModel.getUserInfo()
                                }
                            }
                        }
                    } else { //注册跳转
                        // Registration continues to password entry with type 0, and this activity
                        // stays open underneath.
                        PasswordActivity.start(this@VerCodeActivity, 0, phoneNum ?: "", verInfo)
                    }
                } else
                    ToastUtils.s(this@VerCodeActivity, "请输入正确的验证码")
            }

            override fun inputing(contentInputing: String?, index: Int) {
            }

        })
        svc_txt_resend.setOnClickListener {
            if (isResend) {
                mViewModel.getVerCode(phoneNum.toString(), AppTypeUtils.getAppType())
            }
        }
        // Only type 2 hides the password-login link and uses the shorter title; every other type
        // shows the link.
        if (type == 2) {
            svc_txt_ver_title_note.text = "请输入验证码"
            svc_txt_go_password.gone()
        } else {
            svc_txt_ver_title_note.text = "请输入验证码并登录"
            svc_txt_go_password.visible()
        }
        //去密码登录
        svc_txt_go_password.setOnClickListener {
            // Finishing this activity leads back to the previous screen, which is the way to
            // password login.
            finish()
        }
        startCountTimeDown()
    }

    fun startCountTimeDown() {
        mCountDownTimer?.cancel()
        // Ticks every 1000 ms for 60000 ms in total. With 42300 ms left, the label reads 42s
        // because the integer division truncates.
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                svc_txt_resend.text = "重新获取验证码"
                isResend = true
            }

            override fun onTick(millisUntilFinished: Long) {
                svc_txt_resend.text = "${millisUntilFinished / 1000}s后重新发送"
            }

        }.start()
    }

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, phoneNumber: String, info: RegUserInfo) {
            val intent = Intent(context, VerCodeActivity::class.java)
                .putExtra("type", type)
                .putExtra("verInfo", info as Serializable)
                .putExtra("phoneNum", phoneNumber)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard for the code field 200 ms after each resume, posted through the
        // resend label's view.
        svc_txt_resend.postDelayed({
            KeyBroadUtils.showSoftInput(this@VerCodeActivity, svc_vbv_ver.findViewById<PwdEditText>(R.id.pet))
        }, 200)
    }


    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the activity leaves the foreground, and onResume brings
        // it back.
        KeyBroadUtils.hideKeyboard(this)
    }

    override fun createObserver() {
        super.createObserver()
        // A new code replaces verInfo so that inputComplete compares against it; the countdown
        // then restarts and resend is locked again.
        mViewModel.regUserLiveData.observe(this, Observer {
            parseState(it, { regUserInfo ->
                verInfo = regUserInfo
                isResend = false
                startCountTimeDown()
            })
        })
        mViewModel.storeInfoLiveData.observe(this, Observer {
            // Store info is saved under storeInfo, and the IM login uses verInfo.user_id with the
            // store's usersig.
            parseState(it, { storeInfo ->
                MmkvHelper.getInstance().putObject("storeInfo", storeInfo)
                //im登录
                imLogin(verInfo.user_id, storeInfo.usersig)
            }, { exception ->
                ToastUtils.s(this@VerCodeActivity, exception.errorMsg)
                finish()
            })
        })

        mViewModel.logisticsInfoLiveData.observe(this, Observer {
            // Logistics accounts skip the IM login and open the logistics main route directly;
            // logistics info and store info share the storeInfo key.
            parseState(it, { logisticsInfo ->

                MmkvHelper.getInstance().putObject("storeInfo", logisticsInfo)

                ARouter.getInstance().build("/lMain/logisticsMain").navigation()

                finish()

            }, { exception ->
                ToastUtils.s(this@VerCodeActivity, exception.errorMsg)
                finish()
                dismissLoading()
            })
        })

        // Member info uses the member's own user_id, converted to a string, for the IM login.
        mViewModel.memberInfoLiveData.observe(this, Observer {
            parseState(it, { memberInfo ->
                MmkvHelper.getInstance().putObject("userInfo", memberInfo)
                //im登录
                imLogin(memberInfo.user_id.toString(), memberInfo.usersig)
            }, { exception ->
                ToastUtils.s(this@VerCodeActivity, exception.errorMsg)
                finish()
            })
        })

        mViewModel.notifyImLoginResultLiveData.observe(this, Observer {
            // Buyer apps turn away type-1 accounts with a toast and still finish. Other apps send
            // type 1 to the supplier main route and every other type to the buyer main route.
            parseState(it, {
                if (isBuyerApp(this)) {
                    if (verInfo.user_type == 1) { //供应商端
                        toast("该账号为供货端账号,还未审核通过")
                    } else {
                        ARouter.getInstance().build("/bMain/buyerMain").navigation()
                    }
                } else {
                    ARouter.getInstance()
                        .build(if (verInfo.user_type == 1) "/sMain/supplierMain" else "/bMain/buyerMain")
                        .navigation()
                }
                finish()
            }, { exception ->
                ToastUtils.s(this@VerCodeActivity, exception.errorMsg)
            })
        })
    }


    /**
     * //im登录
     */
    fun imLogin(userId: String, userSig: String) {
        // On success the view model is notified and notifyImLoginResultLiveData picks the main
        // screen; on failure the login main route opens and this activity is not finished.
        Timber.d("userId:$userId")
        //im登录
        TUIKit.login(userId, userSig,
            object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    mViewModel.notifyImLoginSuccess()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    Logger.e("errMsg: $errMsg, errCode:$errCode")
                    ToastUtils.s(this@VerCodeActivity, "登录失败请重新登录")
                    ARouter.getInstance().build("/loginModule/loginMain").navigation()
                }
            })
    }

}


//获取验证码和登录的标识
const val AUTH_CODE_AND_LOGIN_TYPE: Int = 1 //验证码登录的类型
/**
 * Any type other than 1 takes the registration path in inputComplete, while only 2 hides the
 * password-login link in initView.
 */
const val AUTH_CODE_TYPE: Int = 2  //验证码注册的类型
