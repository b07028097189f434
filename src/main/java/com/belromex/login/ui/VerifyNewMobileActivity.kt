/*
 * Lets the user enter a new 11-character mobile number, have a code sent to it, and submit the
 * number and a 4-character code to the view model's modifyMobile. A successful send disables
 * resend for a 60-second countdown, and a failed send shows the returned errorMsg. When
 * modifyMobile succeeds, the cached "userInfo" MemberInfo gets the new number and the screen
 * finishes. The mobile property carries the number from the next tap to the modify observer, so it
 * must be set before modifyMobile is called.
 */
package com.belromex.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.MemberInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.vm.LoginVM
import com.belromex.res.utils.toast

/**
 * 重新输入手机号
 */
class VerifyNewMobileActivity : BaseVmActivity<LoginVM>() {

    companion object {
        /**
         * Starts the screen with no extras; nothing is read from the intent here.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VerifyNewMobileActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var mCountDownTimer: CountDownTimer? = null
    var isResend = true
    var mobile = ""


    override fun layoutId(): Int = R.layout.activity_verify_mobile_new

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tv_resend)
            .setOnClickListener {
                // Runs only while no countdown is active; the same length checks as next apply
                // before a code is sent.
                if (isResend) {
                    val et_mobile = findViewById<EditText>(R.id.et_mobile)
                    // This local shadows the mobile property, so sending a code leaves the
                    // property unchanged.
                    val mobile = et_mobile.text.toString().trim()
                    if (mobile.isEmpty()) {
                        toast("请输入新手机号")
                        return@setOnClickListener
                    } else if (mobile.length != 11) {
                        toast("手机号格式不正确")
                        return@setOnClickListener
                    }
                    mViewModel.sendVerCode(mobile)
                }
            }

        findViewById<TextView>(R.id.tv_next)
            .setOnClickListener {
                val et_mobile = findViewById<EditText>(R.id.et_mobile)
                // Stored in the property because the modify observer reads it after the request
                // completes.
                mobile = et_mobile.text.toString().trim()
                if (mobile.isEmpty()) {
                    toast("请输入新手机号")
                    return@setOnClickListener
                } else if (mobile.length != 11) {
                    toast("手机号格式不正确")
                    return@setOnClickListener
                }

                val et_code = findViewById<EditText>(R.id.et_code)
                val code = et_code.text.toString().trim()
                if (code.isEmpty()) {
                    toast("请输入校验码")
                    return@setOnClickListener
                } else if (code.length != 4) {
                    toast("校验码不正确")
                    return@setOnClickListener
                }

                // Here the code is checked by modifyMobile, not compared on the device.
                mViewModel.modifyMobile(mobile, code)
            }
    }

    override fun createObserver() {
        mViewModel.verCodeLiveData.observe(this) {

            parseState(it, {
                isResend = false
                startCountTimeDown()
            }, {
                // isResend stays true on failure, so the user can retry at once.
                ToastUtils.s(this@VerifyNewMobileActivity, it.errorMsg)
            })

        }


        mViewModel.modifyLiveData.observe(this) {
            parseState(it, {
                toast("修改成功")
                // 供货商的会话只存了 storeInfo，没有 userInfo
                val memberInfo: MemberInfo? =
                    MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
                // If nothing is cached under "userInfo", memberInfo is null, the assignment is
                // skipped and putObject receives null.
                memberInfo?.mobile = mobile
                MmkvHelper.getInstance().putObject("userInfo", memberInfo)

                finish()
            }, {
                ToastUtils.s(this@VerifyNewMobileActivity, it.errorMsg)
            })

        }

    }

    fun startCountTimeDown() {
        // Cancel any earlier timer so only one updates the label.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_resend).text = "发送"
                isResend = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // E.g. 45300 ms left shows 45s, by integer division.
                findViewById<TextView>(R.id.tv_resend).text = "${millisUntilFinished.div(1000)}s"
            }
        }
        mCountDownTimer?.start()
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks no longer touch this activity's views.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }


}
