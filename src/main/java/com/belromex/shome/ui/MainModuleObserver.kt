package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.MainModuleBean

internal class MainModuleObserver(val fragment: SupplierHomeFragment) :
    Observer<ResultState<MutableList<MainModuleBean>>> {
    override fun onChanged(it: ResultState<MutableList<MainModuleBean>>) {
        // Each main-module state goes to parseState; MainModuleCallback builds
        // the service menu from the list.
        fragment.parseState(it, MainModuleCallback(this))
    }
}
