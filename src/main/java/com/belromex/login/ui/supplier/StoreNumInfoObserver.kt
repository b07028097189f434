package com.belromex.login.ui.supplier

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.login.bean.StoreNumInfo

class StoreNumInfoObserver(val activity: SAuthActivity): Observer<ResultState<List<StoreNumInfo>>> {
    override fun onChanged(state: ResultState<List<StoreNumInfo>>) {
        // Each result refreshes the open store picker or opens it; errors empty the store-number list.
        activity.parseState(state, SAuthActivityStoreNumSuccessHandler(this), SAuthActivityStoreNumErrorHandler(this))
    }
}
