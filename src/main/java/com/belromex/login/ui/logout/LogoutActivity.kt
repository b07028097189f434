/*
 * Account-cancellation screen. The logout button asks LoginVM to cancel the account only when the
 * agreement box is ticked, and the protocol link opens the agreement page. The observer on
 * cancelLiveData then either clears the stored session keys and routes to a login entry, or shows
 * the error.
 */
package com.belromex.login.ui.logout

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.vm.LoginVM
import com.belromex.res.utils.toast

class LogoutActivity : BaseVmActivity<LoginVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_logout
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            statusBarColor(R.color.colorPrimary)
            init()
        }

        findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    onBackPressed()
                }

        findViewById<TextView>(R.id.tv_logout)
                .setOnClickListener {
                    val cb = findViewById<CheckBox>(R.id.cb_agree)
                    // Read on each click, so ticking the box after the screen opens still counts;
                    // when it is unticked, only a toast appears and no request is sent.
                    if (cb.isChecked){
                        mViewModel.cancelAccount()
                    }else{
                        "请先阅读《衣酱乎账号注销须知》".toast()
                    }
                }

        findViewById<TextView>(R.id.tv_protocol)
                .setOnClickListener {
                    startActivity(Intent(this@LogoutActivity, LogoutAgreementActivity::class.java))
                }
    }

    override fun createObserver() {
        mViewModel.cancelLiveData.observe(this, Observer {
            parseState(it,
                    {
                        "注销成功".toast()
                        // Only these four keys are removed in one call; any other MMKV entries
                        // survive the cancellation.
                        MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("storeInfo", "userId", "userType", "userInfo"))
                        // isCompleteApp(this) picks the route: the splash login-type chooser in
                        // the full app, otherwise the login module's own main screen.
                        ARouter.getInstance().build(if (isCompleteApp(this)) "/splash/choseLoginType" else "/loginModule/loginMain").navigation()
                    },{
                        // On failure only errorMsg is shown; stored data and the current screen
                        // stay as they were.
                        ToastUtils.s(appContext,it.errorMsg)
                    }
            )
        })
    }
}
