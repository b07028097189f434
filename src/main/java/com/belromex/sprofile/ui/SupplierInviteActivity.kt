/*
 * Activity form of the invite-code view. It requests the invite info in initView and shows the
 * code and count from inviteCodeInfoLiveData. It also copies the displayed code to the clipboard
 * and opens RewardUserActivity for the reward list. It looks up the same ficd_ view ids as
 * InviteCodeDialogFragment.
 */
package com.belromex.sprofile.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.sprofile.R
import com.belromex.sprofile.vm.SupplierProfileSettingVM

class SupplierInviteActivity : BaseVmActivity<SupplierProfileSettingVM>() {
    override fun layoutId(): Int = R.layout.activity_supplier_profile_invite

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        mViewModel.getInviteInfo()
        findViewById<Button>(R.id.ficd_btn_copy).setOnClickListener {
            // The copy takes the TextView's current text, so it copies whatever is on screen,
            // including the layout default before the data arrives.
            copyToClipboard(
                findViewById<TextView>(R.id.ficd_txt_invite_code).text.toString()
            )
            ToastUtils.s(this, "已复制")
        }

        findViewById<TextView>(R.id.tv_look).setOnClickListener {
            startActivity(Intent(this@SupplierInviteActivity,RewardUserActivity::class.java))
        }
    }

    override fun createObserver() {
        mViewModel.inviteCodeInfoLiveData.observe(this) {
            findViewById<TextView>(R.id.ficd_txt_invite_code).text = it.inviteCode
            findViewById<TextView>(R.id.ficd_txt_invite_num).text = it.inviteNum.toString()
        }
    }
}
