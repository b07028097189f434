/*
 * Hosts a single address-list fragment for the role type passed in the launching Intent, with an
 * immersive status bar and a toolbar back button. The fragment manager restores the fragment after
 * recreation, and every resume posts a notice-update flag to the view model.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class ExpressAddressOneTypeListActivity : BaseVmActivity<SLogisticsServerMainVM>() {

    /**
     * Role type read from the role_type extra in initView; stays 0 when the extra is missing.
     */
    private var type = 0

    override fun layoutId(): Int {
        return R.layout.activity_express_address_one_type_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        type = intent.getIntExtra("role_type", 0)
        // Adds the fragment on first creation only, passing role_type (0 when the extra is absent) and
        // true.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.aeaotl_fl_content,
                TypeExpressAddressFragment.newInstance(type, true)
            ).commit()
        }
    }

    override fun createObserver() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.updateNoticeLiveData.postValue(true)
    }
}
