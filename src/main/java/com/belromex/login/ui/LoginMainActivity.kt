/*
 * Runs a phone-number login screen. Before the get-code button does anything, the user must accept
 * a chain of agreement dialogs once, type an 11-digit number starting with 1 and tick the
 * agreement checkbox. The button then either opens PasswordActivity directly (logistics app) or
 * asks LoginVM whether the number is registered. createObserver turns that answer into a code
 * request or password login, and a second LiveData opens VerCodeActivity. The SPUtil flag
 * "isAgree" links initView to showDialog, and onNewIntent lets routed intents close this screen or
 * show a kick-out dialog.
 */
package com.belromex.login.ui

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.caltara.bingbingb.ui.fragment.AgreementDialog1Fragment
import com.caltara.bingbingb.ui.fragment.AgreementDialog2Fragment
import com.caltara.bingbingb.ui.fragment.AgreementDialog3Fragment
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.common.utils.SPUtil
import com.belromex.login.R
import com.belromex.login.databinding.ActivityLoginMainBinding
import com.belromex.login.utils.AppTypeUtils
import com.belromex.login.vm.LoginVM
import com.belromex.res.ui.KickOutDialogFragment

/**
 * The generic arguments bind mViewModel to LoginVM, but views here are still fetched with
 * findViewById on each use.
 */
class LoginMainActivity : BaseActivity<LoginVM, ActivityLoginMainBinding>() {
    override fun layoutId() = R.layout.activity_login_main

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar gets dark icons over the primary colour, and fitsSystemWindows keeps
        // content below it; nothing applies until init() runs.
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            init()
        }
        // Only the complete app keeps a back arrow wired to onBackPressed; other variants clear
        // the navigation icon so the toolbar offers no way back.
        if (!isCompleteApp()) {
            findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
        } else {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                this.onBackPressed()
            }
        }

        // The dialog chain appears on every launch until some clickYes stores isAgree=true; a
        // missing key counts as false.
        if (!SPUtil.getBoolean(this, "isAgree", false)) {
            showDialog()
        }
        // The customer phone text is underlined and antialiased; toCallHelp later dials whatever
        // text this view shows.
        findViewById<TextView>(R.id.alm_txt_customer_tel).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        findViewById<TextView>(R.id.alm_txt_customer_tel).apply {
            paint.isAntiAlias = true
        }
        //edittext监听
        findViewById<EditText>(R.id.alm_et_phone_number).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This check looks at length only, so "12345678901" enables the button and the
                // click handler then rejects it because it does not start with 1. Null, empty or
                // any other length disables the button and turns it grey.
                if (s != null && s.length == 11) {
                    findViewById<Button>(
                        R.id.alm_btn_get_ver
                    ).isEnabled = true
                    findViewById<Button>(R.id.alm_btn_get_ver).setBackgroundResource(R.drawable.gold_corners_30_bg)
                } else {
                    findViewById<Button>(
                        R.id.alm_btn_get_ver
                    ).isEnabled = false
                    findViewById<Button>(R.id.alm_btn_get_ver).setBackgroundResource(R.drawable.gray_corners_30_bg)
                }
            }
        })

        //获取验证码
        findViewById<Button>(R.id.alm_btn_get_ver).setOnClickListener {
            //判断是否勾选协议
            if (!findViewById<CheckBox>(R.id.cb).isChecked) {
                // The checkbox is checked before the number, so an unticked box stops the click
                // even when the number is valid.
                ToastUtils.s(this, "请阅读并勾选用户协议和隐私声明")
                return@setOnClickListener
            }
            //判断手机号
            val phoneNumber = findViewById<EditText>(R.id.alm_et_phone_number).text.toString()
            // "13800000000" passes; "1380000000" (10 digits) or "23800000000" falls through to the
            // error toast.
            if (phoneNumber.startsWith("1") && phoneNumber.length == 11) {
                //可以执行校验流程
                if (isLogisticsApp()) {
                    //物流不走验证码
                    PasswordActivity.start(
                        this,
                        1,
                        findViewById<EditText>(R.id.alm_et_phone_number).text.toString(),
                        null
                    )
                } else {
                    //校验是否是注册用户,并走密码或验证码
                    mViewModel.getIsRegin(phoneNumber, AppTypeUtils.getAppType())
                }

            } else {
                ToastUtils.s(this, "请输入正确的手机号")
            }
        }

    }

    /**
     * Declining the first dialog opens the second, and declining that opens the third. Accepting
     * the second or third calls showDialog again from the first, so consent is stored only by the
     * first dialog's clickYes. Each dialog uses a fixed tag (agree1 to agree3).
     */
    fun showDialog() {
        //协议弹窗
        AgreementDialog1Fragment.newInstance(object :
            AgreementDialog1Fragment.OnClickListener {
            override fun clickYes() {
                SPUtil.putBoolean(this@LoginMainActivity, "isAgree", true)
            }

            override fun clickNo() {
                AgreementDialog2Fragment.newInstance(object :
                    AgreementDialog2Fragment.OnClickListener {
                    override fun clickYes() {
                        showDialog()
                    }

                    override fun clickNo() {
                        AgreementDialog3Fragment.newInstance(object :
                            AgreementDialog3Fragment.OnClickListener {
                            override fun clickYes() {
                                showDialog()
                            }

                            override fun clickNo() {
                                // The flag travels in a Bundle under "data"; onNewIntent finishes
                                // this activity when an intent carrying isCloseApp=true reaches
                                // it.
                                val bundle = Bundle().apply {
                                    putBoolean("isCloseApp", true)
                                }
                                ARouter.getInstance()
                                    .build(if (isCompleteApp()) "/splash/choseLoginType" else "/loginModule/loginMain")
                                    .withBundle("data", bundle).navigation()
                            }
                        }).show(
                            supportFragmentManager, "agree3"
                        )
                    }
                }).show(
                    supportFragmentManager, "agree2"
                )
            }

        }).show(
            supportFragmentManager, "agree1"
        )
    }

    /**
     * parseState sends a successful result to the first lambda and an error to the second, which
     * only shows errorMsg.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.run {
            getIsReginLiveData.observe(this@LoginMainActivity) {
                parseState(it, {
                    // At response time the number is read again from the field, so an edit made
                    // after the click changes the number used for the code request or the password
                    // screen.
                    if (it.status == 0) {
                        mViewModel.getVerCode(
                            findViewById<EditText>(
                                R.id.alm_et_phone_number
                            ).text.toString(), AppTypeUtils.getAppType()
                        )
                    } else {
                        // user_type is kept for the buyer and logistics apps; user_id only for
                        // logistics. Both are stored before PasswordActivity starts, so it can
                        // read them.
                        if (isBuyerApp() || isLogisticsApp()) {
                            // 保存用户类型(代表哪个身份)
                            MmkvHelper.getInstance().putObject("userType", it.user_type)
                        }

                        if (isLogisticsApp()) {
                            // 物流用户id
                            MmkvHelper.getInstance().putObject("userId", it.user_id)
                        }

                        //注册用户,走密码登录逻辑
                        PasswordActivity.start(
                            this@LoginMainActivity, 1,
                            findViewById<EditText>(
                                R.id.alm_et_phone_number
                            ).text.toString(), it
                        )
                    }
                }, {
                    ToastUtils.s(this@LoginMainActivity, it.errorMsg)
                })
            }
            // A success opens VerCodeActivity in mode 2 with the response. The complete app also
            // finishes this screen, so going back does not return here.
            regUserLiveData.observe(this@LoginMainActivity) {
                parseState(it, {
                    //注册无用户,走验证码注册流程
                    VerCodeActivity.start(
                        this@LoginMainActivity, 2,
                        findViewById<EditText>(
                            R.id.alm_et_phone_number
                        ).text.toString(), it
                    )
                    if (isCompleteApp()) {
                        finish()
                    }
                }, {
                    ToastUtils.s(this@LoginMainActivity, it.errorMsg)
                })
            }
        }
    }

    /**
     * The View parameter matches the signature used by layout onClick bindings.
     * isSupplierCommonApp picks between two page URLs, and the /common/web route gets a fixed
     * title.
     */
    fun toAgreement(view: View) {
        ARouter.getInstance().build("/common/web")
            .withString(
                "webUrl",
                if (isSupplierCommonApp()) "http://203.0.113.10:8085/Privacy.html" else "http://203.0.113.10:8085/Privacy_2.html"
            )
            .withString("webTitle", "用户协议")
            .navigation()
    }

    fun toPrivacyPolicy(view: View) {
        ARouter.getInstance().build("/common/web")
            .withString(
                "webUrl",
                if (isSupplierCommonApp()) "http://203.0.113.10:8085/Protocol.html" else "http://203.0.113.10:8085/Protocol_2.html"
            )
            .withString("webTitle", "隐私声明")
            .navigation()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent does nothing. Otherwise isCloseApp decides between finishing and checking
        // for the kick-out flag.
        if (intent?.getBundleExtra("data")?.getBoolean("isCloseApp") == true) finish() else {
            intent?.let {
                showKickOutDialog(it)
            }
        }
    }

    private fun showKickOutDialog(intent: Intent) {
        // The extra defaults to false, so intents without it show no dialog.
        if (intent.getBooleanExtra("show_kick_out_dialog", false)) {
            KickOutDialogFragment.newInstance()
                .show(supportFragmentManager, "")
        }
    }

    fun toCallHelp(view: View) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so the
        // CALL_PHONE permission is not needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri =
            Uri.parse("tel:${findViewById<TextView>(R.id.alm_txt_customer_tel).text}")
        intent.data = data
        startActivity(intent)
    }
}
