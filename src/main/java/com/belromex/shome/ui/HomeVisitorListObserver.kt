package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.HomeVisitorBean

internal class HomeVisitorListObserver(val fragment: SupplierHomeFragment) :
    Observer<ResultState<MutableList<HomeVisitorBean>>> {
    override fun onChanged(it: ResultState<MutableList<HomeVisitorBean>>) {
        // Each visitor state goes to parseState; HomeVisitorListCallback shows or
        // hides the visitor strip.
        fragment.parseState(it, HomeVisitorListCallback(this))
    }
}
