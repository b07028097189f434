/*
 * Error callback for the store-authentication request; it only shows the AppException's message as
 * a toast and leaves the activity open.
 */
package com.belromex.login.ui.supplier

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class SAuthActivityShopIdErrorHandler(private val observer: StoreAuthObserver) : (AppException) -> Unit {
    override fun invoke(ex: AppException) {
        ToastUtils.s(observer.activity, ex.errorMsg)
    }
}
