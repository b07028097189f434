/*
 * Static agreement page opened from the logout screen. It only styles the status bar and lets the
 * toolbar's navigation icon go back.
 */
package com.belromex.login.ui.logout

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.login.R
import com.belromex.login.vm.LoginVM

class LogoutAgreementActivity : BaseVmActivity<LoginVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_logout_aggrement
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
    }

    /**
     * Left empty because this page watches no view-model data.
     */
    override fun createObserver() {
    }
}
