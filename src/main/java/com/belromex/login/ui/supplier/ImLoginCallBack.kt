/*
 * Handles the result of the IM login started from SAuthActivity. On success it shows
 * AuthSuccessDialogFragment, and its toMain callback tells the view model, opens the supplier main
 * route and finishes the activity. On error it logs the code, shows a toast and routes to the
 * login-type chooser.
 */
package com.belromex.login.ui.supplier

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.login.ui.AuthSuccessDialogFragment

class ImLoginCallBack(private val activity: SAuthActivity) : IUIKitCallBack {
    override fun onSuccess(data: Any?) {
        // The auth screen stays open until the user taps through the dialog.
        AuthSuccessDialogFragment.newInstance().apply {
            onDialogClickListener = object : AuthSuccessDialogFragment.OnDialogClickListener {
                override fun toMain() {
                    //通知viewModel这一次im登录成功
                    this@ImLoginCallBack.activity.mViewModel.notifyImLoginSuccess()

                    //跳到主页，然后销毁认证界面
                    ARouter.getInstance().build("/sMain/supplierMain").navigation()
                    this@ImLoginCallBack.activity.finish()
                }
            }
        }.show(activity.supportFragmentManager, "dialog")
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        Logger.e("errMsg: $errMsg, errCode:$errCode")
        ToastUtils.s(activity, "登录失败请重新登录")
        ARouter.getInstance().build("/splash/choseLoginType").navigation()
    }
}
