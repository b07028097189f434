/*
 * Binds a WeChat-authorized user, whose avatar and nickname arrive in the launching Intent, to a
 * phone number, SMS code and password, then finishes the login. Tapping tv_code requests a code,
 * and a successful reply starts a 60-second countdown. Submitting calls setAccount; the returned
 * user id is stored in MMKV and used to fetch the profile. The profile result either routes
 * straight to the main or question screen or, when user_type is not 1, first logs into TUIKit and
 * waits for notifyImLoginResultLiveData. isResend gates code requests, and is_reply carries the
 * routing choice across these callbacks.
 */
package com.belromex.login.ui.newbuy

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.vm.LoginVM
import com.belromex.res.bean.WXUserInfo
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.res.utils.toast

import kotlinx.android.synthetic.main.activity_login_wx_bind.*

import timber.log.Timber

class WxLoginBindActivity : BaseVmActivity<LoginVM>() {
    /**
     * Set in the profile observer and read again in the IM-result observer, so it must outlive the
     * first callback.
     */
    var is_reply = false
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * False while a code request or countdown is pending, which blocks duplicate sendVerCode
     * calls; set back to true on request failure or when the timer ends.
     */
    var isResend = true
    /**
     * These three are refreshed by textWatcher, and btn_login submits them as last captured rather
     * than rereading the views.
     */
    private var mobilde = ""
    private var code = ""
    private var pwd = ""
    private var userId = ""

    /**
     * Shared by all three inputs; every edit rereads every field, so the button state always
     * reflects all three together.
     */
    var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            mobilde = et_tel.text.toString()
            code = et_code.text.toString()
            pwd = et_pwd.text.toString()
            if (mobilde.isNotEmpty() && code.isNotEmpty() && pwd.isNotEmpty()) {
                // The button stays gray while any of the three fields is empty. Enabling
                // then needs an 11-character phone, a 4-character code and a password of at least
                // 6 characters. For example, a 10-character phone keeps the button gray.
                if (mobilde.length == 11 && code.length == 4 && pwd.length >= 6) {
                    btn_login.isEnabled = true
                    btn_login.setBackgroundResource(R.drawable.gold_corners_30_bg)
                } else {
                    btn_login.isEnabled = false
                    btn_login.setBackgroundResource(R.drawable.gray_corners_30_bg)
                }
            } else {
                btn_login.isEnabled = false
                btn_login.setBackgroundResource(R.drawable.gray_corners_30_bg)
            }
        }

    }

    override fun layoutId() = R.layout.activity_login_wx_bind

    override fun initView(savedInstanceState: Bundle?) {
        val immersion = ImmersionBar.with(this)
        immersion.statusBarDarkFont(true)
        immersion.fitsSystemWindows(true)
        immersion.statusBarColor(R.color.colorPrimary)
        immersion.init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // A missing extra becomes the text "null" through Kotlin's toString on a nullable value.
        userId = intent.getStringExtra("userId").toString()
        // The caller must supply a serializable WXUserInfo under "wxInfo"; without it this
        // non-null cast throws.
        val wxInfo = intent.getSerializableExtra("wxInfo") as WXUserInfo
        LogUtils.i(wxInfo)
        setRoundImageUrl(iv_head, wxInfo.headimgurl, 10)
        tv_name.text = wxInfo.nickname
        tv_code.setOnClickListener {
            mobilde = et_tel.text.toString()
            if (mobilde.isEmpty()) {
                "请输入手机号".toast()
            } else if (isResend) {
                // Cleared before the request so repeated taps send only one request.
                isResend = false
                mViewModel.sendVerCode(mobilde, userId)
            }
        }
        et_tel.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
        et_pwd.addTextChangedListener(textWatcher)
        // The watcher enables this button only once the length rules hold, so the submitted fields
        // are already validated.
        btn_login.setOnClickListener {
            val isChecked = cb.isChecked
            if (isChecked) {
                mViewModel.setAccount(userId, mobilde, pwd, code)
            } else {
                "请阅读并同意《衣酱乎用户协议》和《隐私声明》".toast()
            }
        }
    }

    fun toAgreement(view: View) {
        // Opens one of two pages through the "/common/web" route, chosen by isSupplierCommonApp,
        // with a fixed title.
        ARouter.getInstance().build("/common/web")
            .withString(
                "webUrl", if (this.isSupplierCommonApp()) {
                    "http://203.0.113.10:8085/Privacy.html"
                } else {
                    "http://203.0.113.10:8085/Privacy_2.html"
                }
            )
            .withString("webTitle", "用户协议")
            .navigation()
    }

    fun toPrivacyPolicy(view: View) {
        ARouter.getInstance().build("/common/web")
            .withString(
                "webUrl", if (this.isSupplierCommonApp()) {
                    "http://203.0.113.10:8085/Protocol.html"
                } else {
                    "http://203.0.113.10:8085/Protocol_2.html"
                }
            )
            .withString("webTitle", "隐私声明")
            .navigation()
    }

    private fun startCountTimeDown() {
        // Cancelling first keeps a single timer writing to tv_code.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                tv_code.text = "重新获取验证码"
                isResend = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, e.g. 59999 ms left displays 59.
                tv_code.text = "${millisUntilFinished / 1000}s后重新发送"
            }
        }
        mCountDownTimer!!.start()
    }

    override fun createObserver() {
        // A successful send keeps requests blocked and starts the countdown; on failure the user
        // can retry at once.
        mViewModel.verCodeLiveData.observe(this, {
            parseState(it, {
                isResend = false
                startCountTimeDown()
            }, {
                isResend = true
            })
        })
        mViewModel.setAccountLiveData.observe(this, {
            // The success value is the new user id; it is persisted before the profile request.
            parseState(it, { userId ->
                MmkvHelper.getInstance().putObject("userId", userId)
                mViewModel.getUserInfo(userId)
            }, {
                ToastUtils.s(this@WxLoginBindActivity, it.errorMsg)
            })
        })
        mViewModel.memberInfoLiveData.observe(this, {
            parseState(it, {
                // 把个人信息储存起来
                MmkvHelper.getInstance().putObject("userInfo", it)
                // Shadows the field on purpose: the IM login uses the id from the fetched profile.
                val userId = it.user_id.toString()
                val userType = it.user_type
                MmkvHelper.getInstance().putObject("userType", userType)

                is_reply = it.is_reply
                // Type 1 skips the IM login; other types navigate only after
                // notifyImLoginResultLiveData reports success.
                if (userType != 1) {
                    imLogin(userId, it.usersig)
                } else if (is_reply) {
                    showMain()
                } else {     //中介买家问卷回答
                    toQuestion()
                }
            }, {
                // A failed profile fetch removes the stored login keys and closes this screen.
                ToastUtils.s(this@WxLoginBindActivity, it.errorMsg)
                clearLoginInfo()
                finish()
                dismissLoading()
            })
        })
        mViewModel.notifyImLoginResultLiveData.observe(this, {
            parseState(it, {
                // Relies on is_reply stored by the profile observer before imLogin ran.
                if (is_reply) {
                    showMain()
                } else {     //中介买家问卷回答
                    toQuestion()
                }
            }, {
                ToastUtils.s(this@WxLoginBindActivity, it.errorMsg)
                Timber.d("报错了,走这里4" + it.errorMsg)
                // Unlike the profile failure, this path clears stored keys but leaves the screen
                // open.
                clearLoginInfo()
                dismissLoading()
            })
        })
    }

    private fun toQuestion() {
        startActivity(
            Intent(
                this@WxLoginBindActivity,
                QuestionActivity::class.java
            )
        )
    }

    /**
     * Removes the keys this login chain writes, plus storeInfo, so a failed attempt leaves no
     * partial session.
     */
    private fun clearLoginInfo() {
        MmkvHelper.getInstance()
            .mmkv
            .removeValuesForKeys(arrayOf("storeInfo", "userId", "userType", "userInfo"))
    }

    private fun imLogin(userId: String, userSig: String) {
        Timber.d("userId:${userId}")
        // Success goes to the view model to emit the IM result; failure sends the user to the
        // login route and discards the session.
        TUIKit.login(userId,userSig , object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                mViewModel.notifyImLoginSuccess()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                dismissLoading()
                Logger.e("errMsg: ${errMsg}, errCode:${errCode}")
                ToastUtils.s(this@WxLoginBindActivity, "登录失败请重新登录")
                ARouter.getInstance().build("/loginModule/loginMain").navigation()      //im异常,需要回到登录界面
                clearLoginInfo()
                finish()

            }
        })
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks no longer update views after destruction.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    private fun showMain() {
        // Finishing after navigation removes this screen from the back stack.
        ARouter.getInstance().build("/bMain/buyerMain").navigation()
        finish()
        dismissLoading()
    }

}
