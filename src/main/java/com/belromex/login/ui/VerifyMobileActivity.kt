/*
 * Verifies the current phone number with a code. It shows the number from the "mobile" extra in
 * masked form and asks the view model for a code when resend is tapped. On success it stores the
 * returned code and starts a 60-second countdown that blocks resends. Next compares the typed code
 * with the stored one on the device and, on a match, opens VerifyNewMobileActivity and finishes.
 * isResend and code are shared by the click handlers, the observer and the timer; until a code
 * arrives, code is empty, so no 4-character entry can match.
 */
package com.belromex.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.login.R
import com.belromex.login.vm.LoginVM
import com.belromex.res.utils.toast

/**
 * 身份验证
 */
class VerifyMobileActivity : BaseVmActivity<LoginVM>() {

    private var mCountDownTimer: CountDownTimer? = null
    var isResend = true
    var code = ""


    override fun layoutId(): Int = R.layout.activity_verify_mobile

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { onBackPressed() }

        val mobile = intent.getStringExtra("mobile")
        findViewById<TextView>(R.id.tv_mobile)
            .text = mobile?.let { if (it.length >= 8) "${it.substring(0, 3)}*****${it.substring(8, it.length)}" else it } ?: ""

        findViewById<TextView>(R.id.tv_next)
            .setOnClickListener {
                val et_code = findViewById<EditText>(R.id.et_code)
                val editCode = et_code.text.toString().trim()

                if (editCode.isEmpty() || editCode.length != 4) {
                    toast("请输入正确的验证码")
                    return@setOnClickListener
                }

                if (editCode == code) {
                    VerifyNewMobileActivity.start(this)
                    finish()
                } else {
                    toast("请输入正确的验证码")
                }

            }

        findViewById<TextView>(R.id.tv_resend)
            .setOnClickListener {
                // Taps during a countdown are ignored because the observer clears isResend until
                // the timer's onFinish sets it again.
                if (isResend) mViewModel.getVerifyCode()
            }
    }

    override fun createObserver() {
        mViewModel.getCodeLiveData.observe(this) { resultState ->
            parseState(resultState, {
                isResend = false
                code = it.verifyCode
                startCountTimeDown()
            })
        }
    }

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    fun startCountTimeDown() {
        // Cancelling first stops an older timer from also writing the resend label.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_resend).text = "发送"
                isResend = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left by integer division, e.g. 45300 ms left shows 45s.
                findViewById<TextView>(R.id.tv_resend).text = "${millisUntilFinished.div(1000)}s"
            }
        }
        mCountDownTimer?.start()
    }

}
