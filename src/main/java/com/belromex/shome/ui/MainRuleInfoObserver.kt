package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ModuleAuthInfo

internal class MainRuleInfoObserver(val fragment: SupplierHomeFragment) :
    Observer<ResultState<ModuleAuthInfo>> {
    override fun onChanged(resultState: ResultState<ModuleAuthInfo>) {
        // Each module-auth state goes to parseState, with MainRuleInfoCallback as
        // its callback.
        fragment.parseState(resultState, MainRuleInfoCallback(this))
    }
}
