/*
 * Shows a password screen. initView reads the password type, phone number and optional
 * registration info from the launching Intent, then puts either a login password-input fragment or
 * a register password-setting fragment into the container. start writes the same three extra keys
 * that initView reads, so launching through it keeps the keys in step.
 */
package com.belromex.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.login.R
import com.belromex.login.bean.RegUserInfo

//登录时，需要使用到账号，需要从上个页面传递过来获取
class PasswordActivity : BaseVmActivity<BaseViewModel>() {
    private var phoneNumber = ""
    /**
     * Stays as login input when the extra is absent, so an Intent without a type shows the login
     * fragment.
     */
    private var passwordType = LOGIN_INPUT_PASSWORD_TYPE
    private var userInfo: RegUserInfo? = null

    //布局注入
    override fun layoutId(): Int = R.layout.activity_password_setting

    //初始化
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.colorPrimary)
        immersionBar.init()
        intent?.let {
            passwordType = it.getIntExtra("passwordType", LOGIN_INPUT_PASSWORD_TYPE)
            // The nullable cast leaves userInfo null when the extra is missing.
            userInfo = it.getSerializableExtra("verInfo") as RegUserInfo?
            phoneNumber = it.getStringExtra("phoneNum").orEmpty()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Any type other than 1, such as 0, picks the register fragment. That branch and the
        // non-logistics login branch require userInfo to be non-null.
        val fragment = if (passwordType == LOGIN_INPUT_PASSWORD_TYPE) {
            if (this.isLogisticsApp()) {
                LoginPasswordInputFragment.newInstance(phoneNumber, null)
            } else {
                LoginPasswordInputFragment.newInstance(phoneNumber, userInfo!!)
            }
        } else {
            RegisterPasswordSettingFragment.newInstance(phoneNumber, userInfo!!)
        }
        // replace keeps a single fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.asps_fl_container, fragment).commit()
    }

    override fun createObserver() {

    }

    companion object {
        /**
         * Lets Java callers write PasswordActivity.start directly.
         */
        @JvmStatic
        fun start(context: Context, type: Int, phoneNumber: String, userInfo: RegUserInfo?) {
            val intent = Intent(context, PasswordActivity::class.java)
                    .putExtra("passwordType", type)
                    .putExtra("verInfo", userInfo)
                    .putExtra("phoneNum", phoneNumber)
            context.startActivity(intent)
        }
    }
}
