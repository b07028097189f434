/*
 * Sets up the buyer verification screen as a two-tab pager of SelfAuthFragment and
 * AssistAuthFragment, both given the same phone number, user id and edit flag from the launching
 * intent. After the tabs are built, it requests camera and storage permissions through the
 * dispatcher extensions. In edit mode it also asks LoginVM for existing info. The observer
 * registered in createObserver then picks a tab from the returned invite_code.
 */
package com.belromex.login.ui.buyer

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.login.R
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.databinding.ActivityBAuthBinding
import com.belromex.login.vm.LoginVM
import com.belromex.res.adapter.TabPageAdapter
import kotlinx.android.synthetic.main.activity_b_auth.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

/**
 * 认证管理(采购商用户)
 */
class BAuthActivity : BaseActivity<LoginVM, ActivityBAuthBinding>() {
    override fun layoutId() = R.layout.activity_b_auth

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            keyboardEnable(true)
        }.init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val titles = listOf("自助认证", "辅助认证")

        // A missing extra becomes an empty string, which both fragments then receive.
        val phoneNum = intent.getStringExtra("phoneNum") ?: ""
        var isEditAuth = intent.getBooleanExtra("isEditAuth", false)

        // Edit mode expects the id as a plain "userId" extra; otherwise the launching intent must
        // carry a RegUserInfo under "verInfo", as ChooseProductKindActivity forwards.
        val userId = if(isEditAuth){
            intent.getStringExtra("userId")
        }else{
            (intent.getSerializableExtra("verInfo") as RegUserInfo).user_id
        }

        // List order must match titles: index 0 is SelfAuthFragment and index 1 is
        // AssistAuthFragment, the positions the getInfo observer selects.
        val fragments = listOf(
            SelfAuthFragment.newInstance(phoneNum, userId!!, isEditAuth),
            AssistAuthFragment.newInstance(phoneNum, userId, isEditAuth))

        // With this behavior only the visible fragment reaches RESUMED; the other tab is held at
        // STARTED.
        val adapter = TabPageAdapter(fragments, titles, supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        aba_viewpager.adapter = adapter
        aba_tab_layout.setupWithViewPager(aba_viewpager)

        //申请权限
        initDataViewWithPermissionCheck()

        //如果是处于编辑认证模式
        if(isEditAuth){
            //尝试查询编辑认证Tab的数据
            mViewModel.getInfo(userId)
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the request code and results to the dispatcher extension, which matches
        // REQUEST_INITDATAVIEW and picks the callback.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 申请相机、读写存储权限
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun initDataView() {
    }

    @OnShowRationale(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        // Proceeding at once re-issues the system request without showing any explanation first.
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.getInfoLiveData.observe(this, Observer {resultState ->
            parseState(this, resultState,{
                // For example, an empty or null invite_code shows tab 0, while any non-empty code
                // shows tab 1.
                if(TextUtils.isEmpty(it.invite_code)){
                    aba_viewpager.setCurrentItem(0)
                }else{
                    aba_viewpager.setCurrentItem(1)
                }
            })
        })
    }
}
