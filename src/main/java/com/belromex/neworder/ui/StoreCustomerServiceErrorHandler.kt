/*
 * When a customer-service id lookup fails, it shows the AppException's errorMsg as a toast on the
 * detail activity.
 */
package com.belromex.neworder.ui

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class StoreCustomerServiceErrorHandler(private val parent:StoreCustomerServiceIdObserver) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.s(parent.activity, it.errorMsg)
    }
}
