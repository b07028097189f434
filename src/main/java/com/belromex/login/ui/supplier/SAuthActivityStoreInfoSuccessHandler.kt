/*
 * Caches the fetched StoreInfo in MMKV, then calls imLogin with the registered user id, or an
 * empty string if it is unavailable, and the returned usersig.
 */
package com.belromex.login.ui.supplier

import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper

class SAuthActivityStoreInfoSuccessHandler(private val observer: StoreInfoObserver): (StoreInfo) -> Unit{

    override fun invoke(p: StoreInfo) {
        MmkvHelper.getInstance().putObject("storeInfo", p)
        observer.activity.imLogin(observer.activity.regUserInfo?.user_id ?: "", p.usersig)
    }
}
