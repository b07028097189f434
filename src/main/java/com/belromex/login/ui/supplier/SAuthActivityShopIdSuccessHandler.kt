/*
 * Success callback for the store-authentication request, whose payload is the shop id. In edit
 * mode it shows a toast and closes the activity. Otherwise it saves user type 1, the registered
 * user id and the shop id to MMKV, then asks the view model for store info.
 */
package com.belromex.login.ui.supplier

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.common.utils.MmkvHelper

class SAuthActivityShopIdSuccessHandler(private val observer: StoreAuthObserver) : (String) -> Unit {
    override fun invoke(p: String) {
        if (observer.activity.isEditMode == true) {
            ToastUtils.s(observer.activity, "修改成功，请等待认证")
            observer.activity.finish()
        } else {
            MmkvHelper.getInstance().putObject("userType", 1)
            MmkvHelper.getInstance().putObject("userId", observer.activity.regUserInfo?.user_id)
            MmkvHelper.getInstance().putObject("shopId", p)
            //调用店铺信息接口，获取到usersig之后进行im的登录
            observer.activity.mViewModel.getStoreInfo()
        }
    }
}
