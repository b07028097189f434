/*
 * Observes the store-info result; parseState sends a StoreInfo to
 * SAuthActivityStoreInfoSuccessHandler, which caches it and starts IM login, or an AppException to
 * SAuthActivityStoreInfoErrorHandler for a toast.
 */
package com.belromex.login.ui.supplier

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StoreInfo

class StoreInfoObserver(val activity: SAuthActivity): Observer<ResultState<StoreInfo>>{
    override fun onChanged(state: ResultState<StoreInfo>) {
        activity.parseState(state, SAuthActivityStoreInfoSuccessHandler(this), SAuthActivityStoreInfoErrorHandler(this))
    }
}
