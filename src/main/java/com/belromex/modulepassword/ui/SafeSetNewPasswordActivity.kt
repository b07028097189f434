/*
 * Takes a new password twice and sends it with the mobile number that was passed in through start.
 * doSubmit checks that both fields are filled and equal before it calls the view model. The
 * observer shows a success toast and closes the screen once the result parses as a success.
 */
package com.belromex.modulepassword.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.getAppContext
import com.belromex.base.ext.parseState
import com.belromex.modulepassword.R
import com.belromex.modulepassword.vm.PasswordVM

class SafeSetNewPasswordActivity : BaseVmActivity<PasswordVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_safe_set_new_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun createObserver() {
        mViewModel.setPwdLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.s(getAppContext(),"修改密码成功")
                finish()
            })
        })
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast is shown.
     */
    fun doSubmit(view: View) {
        if (findViewById<EditText>(R.id.assnp_et_password).text.isEmpty()) {
            ToastUtils.s(getAppContext(), "请输入新密码")
            return
        }
        if (findViewById<EditText>(R.id.assnp_et_password_again).text.isEmpty()) {
            ToastUtils.s(getAppContext(), "请再次输入新密码")
            return
        }
        // Compares the full texts, so spaces count as characters.
        if (findViewById<EditText>(R.id.assnp_et_password).text.toString() !=
            findViewById<EditText>(R.id.assnp_et_password_again).text.toString()){
            ToastUtils.s(getAppContext(), "新密码不一致")
            return
        }
        // Falls back to an empty string if the activity was started without the phoneNum extra.
        val phone = intent.getStringExtra("phoneNum").orEmpty()
        mViewModel.setPwd(phone,findViewById<EditText>(R.id.assnp_et_password).text.toString())
    }

    companion object {
        /**
         * Puts the phone number under the same phoneNum key that doSubmit reads back.
         */
        @JvmStatic
        fun start(context: Context, phone: String) {
            val intent = Intent(context, SafeSetNewPasswordActivity::class.java).putExtra(
                "phoneNum", phone
            )
            context.startActivity(intent)
        }
    }
}
