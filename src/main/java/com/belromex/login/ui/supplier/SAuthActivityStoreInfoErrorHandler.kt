/*
 * Error callback for the store-info request; it only toasts the AppException's message, so nothing
 * is cached and no IM login starts.
 */
package com.belromex.login.ui.supplier

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class SAuthActivityStoreInfoErrorHandler(private val observer: StoreInfoObserver): (AppException) -> Unit{

    override fun invoke(ex: AppException) {
        ToastUtils.s(observer.activity, ex.errorMsg)
    }
}
