/*
 * Observes the store-authentication result and routes it through parseState, to
 * SAuthActivityShopIdSuccessHandler with the shop id or to SAuthActivityShopIdErrorHandler on an
 * AppException.
 */
package com.belromex.login.ui.supplier

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class StoreAuthObserver(val activity: SAuthActivity): Observer<ResultState<String>> {

    override fun onChanged(state: ResultState<String>) {
        activity.parseState(state, SAuthActivityShopIdSuccessHandler(this), SAuthActivityShopIdErrorHandler(this))
    }
}
