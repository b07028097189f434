/*
 * Shows the login-type chooser in the complete app and simply forwards to the login route in other
 * app builds. onCreate decides whether to redirect at once, toLogin opens the login screen and
 * finishes this one only outside the complete app, and a new intent that carries isCloseApp closes
 * it.
 */
package com.belromex.splash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.splash.R

class ChooseLoginTypeActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside the complete app the chooser is never used: the user goes straight to login, and
        // mayBeNeedFinish then finishes this activity.
        if (!this.isCompleteApp()) {
            toLogin(null)
        }

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(android.R.color.transparent)
            init()
        }
        setContentView(R.layout.activity_choose_login_type)
    }


    /**
     * Takes a nullable View so it can serve as a layout click handler and also be called from code
     * with null.
     */
    fun toLogin(view: View?) {
        ARouter.getInstance().build("/loginModule/loginMain").navigation()
        mayBeNeedFinish()
    }

    /**
     * 根据业务决定是否需要finish
     */
    private fun mayBeNeedFinish() {
        if (!isCompleteApp()) {
            finish()
        }
    }

    /**
     * Finishes only when the intent's "data" bundle has isCloseApp set to true; a null intent, a
     * missing bundle or a false flag all leave the screen open.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val isCloseApp = intent?.getBundleExtra("data")?.getBoolean("isCloseApp")
        if (isCloseApp == true) {
            finish()
        }
    }
}
