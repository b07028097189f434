/*
 * Observes the store-address request result and, through parseState, passes a successful list to
 * SAuthActivityStoreAddressHandler, which then requests store numbers.
 */
package com.belromex.login.ui.supplier

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.login.bean.StoreAddressInfo

class StoreAddressInfoObserver(val activity: SAuthActivity) : Observer<ResultState<List<StoreAddressInfo>>> {
    override fun onChanged(state: ResultState<List<StoreAddressInfo>>) {
        activity.parseState(state, SAuthActivityStoreAddressHandler(this))
    }
}
