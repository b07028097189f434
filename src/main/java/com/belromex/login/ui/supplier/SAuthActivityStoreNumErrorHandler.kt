package com.belromex.login.ui.supplier

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class SAuthActivityStoreNumErrorHandler(private val observer: StoreNumInfoObserver): (AppException) -> Unit{
    override fun invoke(ex: AppException) {
        // A failure empties the store-number list as well as showing the error.
        observer.activity.storeNumInfoList = arrayListOf()
        ToastUtils.s(observer.activity, ex.errorMsg)
    }
}
