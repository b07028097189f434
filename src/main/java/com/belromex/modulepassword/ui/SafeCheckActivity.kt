/*
 * Checks a verification code for the stored mobile number before opening the new-password screen.
 * A tap on the resend text asks the view model for a code. The observer stores the returned bean,
 * greys the text, blocks further requests and starts a 60-second countdown that unblocks them.
 * When the code boxes are filled, the entry is compared with the code in the stored bean. On a
 * match, the new-password screen opens with the mobile number and this screen closes.
 */
package com.belromex.modulepassword.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.yey.vcodevy.IVCodeBack
import com.yey.vcodevy.YBoxsVerify
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepassword.R
import com.belromex.modulepassword.bean.VerifyBean
import com.belromex.modulepassword.vm.PasswordVM

class SafeCheckActivity : BaseVmActivity<PasswordVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_safe_check
    }

    /**
     * Set only by the observer when a code request succeeds; it stays null until then, so no entry
     * can match.
     */
    var verifyBean : VerifyBean? = null

    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Gates the resend tap: true at first, false while a countdown runs, and true again when the
     * countdown finishes.
     */
    var isResend = true

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }
        findViewById<TextView>(R.id.assc_txt_resend).setOnClickListener {
            if (isResend) {
                mViewModel.getVerCode()
            }
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // User type "1" reads the mobile number from the stored store info; any other value reads
        // it from the member info.
        val userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        val mobile = if ("1" == userType) {
            val storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
            storeInfo.mobile
        } else {
            val userInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
            userInfo.mobile
        }
        // Show the number with its middle digits hidden
        val sb = StringBuilder()
        // Example: 13812345678 becomes 138*****678; numbers shorter than 8 characters are shown as
        // they are.
        if (mobile.orEmpty().length >= 8) {
            sb.append(mobile.substring(0, 3))
            sb.append("*****")
            sb.append(mobile.substring(8, mobile.length))
        } else {
            sb.append(mobile.orEmpty())
        }
        val maskedMobile = sb.toString()
        findViewById<TextView>(R.id.assc_tv_phone).text = "请发送验证码至${maskedMobile}重置密码"
        val ybv = findViewById<YBoxsVerify>(R.id.assc_vbv_ver)
        ybv.setInputCallback(object : IVCodeBack {
            override fun inputing(contentInputing: String?, position: Int) {

            }

            override fun inputComplete(contentComplete: String?) {
                val verCode = verifyBean;
                // A wrong entry, or one made before any code has arrived, is ignored.
                if (verCode != null && verCode.verify_code == contentComplete) {
                    SafeSetNewPasswordActivity.start(this@SafeCheckActivity, mobile)
                    finish()
                }
            }

        })
    }

    fun startCountTimeDown() {
        // Cancelling first keeps two timers from writing to the same text.
        mCountDownTimer?.cancel()
        // Ticks every second for 60 seconds; the shown count truncates, so 59400 ms shows as 59s.
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.assc_txt_resend).text =
                    "${millisUntilFinished / 1000}s后重新发送"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.assc_txt_resend).text = "重新获取验证码"
                findViewById<TextView>(R.id.assc_txt_resend).setTextColor(
                    ContextCompat.getColor(
                        this@SafeCheckActivity, R.color.colorAccent
                    )
                )
                isResend = true
            }

        }.start()
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks do not touch views after the activity is destroyed.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun createObserver() {
        mViewModel.getVerCodeLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                this.verifyBean = it
                isResend = false
                findViewById<TextView>(R.id.assc_txt_resend).setTextColor(
                    ContextCompat.getColor(
                        this@SafeCheckActivity, R.color.color999999
                    )
                )
                startCountTimeDown()
            })
        })
    }
}
