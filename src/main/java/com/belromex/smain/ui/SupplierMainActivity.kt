/*
 * Runs the supplier's main screen as a tab bar over one content container. initView adds a tab for
 * each title, and every selection calls showTab, which switches pages in a single transaction.
 * initView then starts initDataViewWithPermissionCheck. initDataView reads the last known location
 * and passes it to the view model.
 */
package com.belromex.smain.ui

import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.smain.R
import com.belromex.smain.vm.SupplierMainVM
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

/**
 * 供应商主页：底部标签切换首页、消息、我的（制作商端在首页后多一个需求页），各页按路由取得，
 * 首次选中时加入；权限齐全后上报设备、版本与位置
 */
class SupplierMainActivity : BaseVmActivity<SupplierMainVM>() {
    /** 标签页的路由，顺序即标签顺序；路由不在时该页留空 */
    private val tabRoutes = mutableListOf("/sHome/homeMain", "/IMModule/conversationList", "/sProfile/profileMain")

    override fun layoutId(): Int {
        return R.layout.activity_supplier_main
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        val titles = mutableListOf(getString(R.string.smain_tab_home), getString(R.string.smain_tab_message), getString(R.string.smain_tab_mine))
        // Inserting at index 1 in both lists keeps titles[i] and tabRoutes[i] on the same tab:
        // home, demand, message, mine.
        if (isMaterialApp()) {
            tabRoutes.add(1, "/materialDemand/homePage")
            titles.add(1, getString(R.string.smain_tab_demand))
        }
        val tabLayout = findViewById<TabLayout>(R.id.asm_tab_layout)
        titles.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The first tab was selected while it was being added, before the listener existed, so its
        // page is shown directly here; selectedTabPosition is 0 at this point.
        showTab(tabLayout.selectedTabPosition)
        initDataViewWithPermissionCheck()
    }

    /**
     * 显示第 position 个标签页，其余已加入的标签页隐藏；页面以路由为 tag，重建后不重复加入
     */
    private fun showTab(position: Int) {
        val route = tabRoutes[position]
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment already tagged with the route is reused. Otherwise ARouter builds one, and a
        // null result adds nothing and leaves current null.
        val current = supportFragmentManager.findFragmentByTag(route)
            ?: (ARouter.getInstance().build(route).navigation(this) as Fragment?)?.also {
                transaction.add(R.id.asm_fl_content, it, route)
            }
        // Only fragments whose tag is one of the tab routes are hidden, so any other fragment in
        // the manager keeps its visibility.
        supportFragmentManager.fragments.filter { it.tag in tabRoutes && it !== current }.forEach { transaction.hide(it) }
        current?.let { transaction.show(it) }
        transaction.commit()
    }

    fun initDataView() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Takes the first enabled provider that has a cached fix; if there is none, both
        // coordinates are sent as empty strings, with longitude passed first.
        val location = locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.firstOrNull()
        mViewModel.editVersion(location?.longitude?.toString() ?: "", location?.latitude?.toString() ?: "")
    }

    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        // No rationale is shown to the user; the request continues at once.
        request.proceed()
    }

    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
    }

    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
