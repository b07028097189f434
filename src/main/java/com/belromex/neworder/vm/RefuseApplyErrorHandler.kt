/*
 * Toasts an AppException's errorMsg on the app context; as an object, it fits wherever an
 * (AppException) -> Unit handler is expected.
 */
package com.belromex.neworder.vm

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.network.AppException

object RefuseApplyErrorHandler : (AppException) -> Unit {
    override fun invoke(param: AppException) {
        ToastUtils.s(appContext, param.errorMsg)
    }
}
