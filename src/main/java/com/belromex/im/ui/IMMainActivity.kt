/*
 * Logs the current user into the IM SDK once the required runtime permissions are granted, then
 * tells IMMainVM that login succeeded. initView starts the permission check. Only after the grant
 * does initDataView read a stored identity from MMKV: MemberInfo when the application is
 * BuyerDebugApp, otherwise StoreInfo. The permission callbacks are called by the generated
 * dispatcher functions.
 */
package com.belromex.im.ui

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import com.belromex.im.vm.IMMainVM
import com.belromex.res.BuyerDebugApp
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

class IMMainActivity : BaseVmActivity<IMMainVM>() {
    private lateinit var userId: String
    private lateinit var userSig: String

    override fun layoutId(): Int {
        return R.layout.activity_i_m_main
    }
    override fun createObserver() {
    }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        // Calls initDataView directly if all permissions are already held; otherwise the flow
        // resumes in onRequestPermissionsResult.
        initDataViewWithPermissionCheck()
    }

    fun initDataView(){
        // Under any other package name nothing is logged in, and userId and userSig stay
        // uninitialized.
        if (packageName == "com.belromex.im"){
            if (application is BuyerDebugApp){
                ToastUtils.s(this, "现在是找货商角色")
                val mmkvHelper = MmkvHelper.getInstance()
                val userInfo = mmkvHelper.getObject("userInfo", MemberInfo::class.java)
                // User id and signature come from the same stored object, so both belong to one
                // identity.
                userId = userInfo.user_id.toString()
                userSig = userInfo.usersig
            }else{
                ToastUtils.s(this, "现在是供货商角色")
                val mmkvHelper = MmkvHelper.getInstance()
                val storeInfo = mmkvHelper.getObject("storeInfo", StoreInfo::class.java)
                userId = storeInfo.shop_id.toString()
                userSig = storeInfo.usersig
            }

            // Only a successful login reaches the view model; errors are logged and nothing is
            // retried.
            TUIKit.login(userId,userSig,object :IUIKitCallBack{
                override fun onSuccess(data: Any?) {
                    Timber.d("登录成功")
                    mViewModel.notifyImLoginSuccess()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    Timber.e("登录失败: errMsg:$errMsg, errCode:$errCode")
                }

            })
        }
    }

    fun onShowRationale(request: PermissionRequest) {
        Timber.d("onShowRationale")
        // Requests the permissions straight away, without showing any rationale UI.
        request.proceed()
    }

    fun onPermissionDenied() {
        Timber.d("onPermissionDenied")
        // Denial closes the screen, because login cannot start without the permissions.
        this.finish()
    }

    fun onNeverAskAgain() {
        Timber.d("onNeverAskAgain")
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the dispatcher's two-argument overload, which decides whether to
        // log in, deny or treat it as never-ask-again.
        onRequestPermissionsResult(requestCode,grantResults)
    }
}
