/*
 * Forwards each confirm-receipt ResultState to the activity's parseState, pairing it with a new
 * ConfirmReceiptHandler that parseState calls when the request succeeds.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class ConfirmReceiptObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        //确认收货
        activity.parseState(
            it
        ,ConfirmReceiptHandler(this))
    }
}
