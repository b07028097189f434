/*
 * Shows the note that comes before authentication. toAuthentication opens MAuthActivity or
 * SAuthActivity depending on isMaterialApp, passes on all extras of the incoming intent, and
 * finishes this screen so that back skips it. showContact opens the contact dialog. Both take a
 * View, the shape of a click handler.
 */
package com.belromex.login.ui.supplier

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.login.R
import com.belromex.login.ui.material.MAuthActivity

class SDataPrepareNoteActivity : BaseVmActivity<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.activity_data_prepare_note

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//当前设置以后状态栏字体才会变成黑色
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init()

        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                // The toolbar back arrow acts like the system back button.
                onBackPressed()
            }



    }

    fun toAuthentication(view: View){
        startActivity(
            Intent(
                this,
                if(isMaterialApp()) MAuthActivity::class.java else SAuthActivity::class.java
            )
                .putExtras(intent)
        )
        finish()
    }

    fun showContact(view: View){
        SContactDialogFragment.newInstance().show(supportFragmentManager,"contactDialog")
    }

    override fun createObserver() {
    }

}
