/*
 * Routes each detail-load ResultState into the activity's parseState, giving it a
 * SaleAfterDetailHandler that draws the detail screen when the load succeeds.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.neworder.bean.SaleAfterDetailBean

class SaleAfterDetailObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<SaleAfterDetailBean>> {
    override fun onChanged(it: ResultState<SaleAfterDetailBean>) {
        activity.parseState(
            it
        ,SaleAfterDetailHandler(this))
    }
}
