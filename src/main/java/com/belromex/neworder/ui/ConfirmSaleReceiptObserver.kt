/*
 * Passes each ResultState of the sale-side receipt confirmation to the activity's parseState, with
 * a ConfirmSaleReceiptHandler supplied for the success case.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class ConfirmSaleReceiptObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<Any>> {
    override fun onChanged(response: ResultState<Any>) {
        activity.parseState(
            response
        ,ConfirmSaleReceiptHandler(this))
    }
}
