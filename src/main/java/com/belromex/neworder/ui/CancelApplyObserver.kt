/*
 * Receives each cancel-request ResultState and passes it to the activity's parseState, along with
 * a new CancelApplyHandler that parseState calls on success.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class CancelApplyObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<Any>> {
    override fun onChanged(response: ResultState<Any>) {
        //撤销
        activity.parseState(
            response
        ,CancelApplyHandler(this))
    }
}
