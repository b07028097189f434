/*
 * Feeds each send-back ResultState to the activity's parseState, with a SendBackHandler attached
 * to run once the request succeeds.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class SendBackObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<Any>> {
    override fun onChanged(response: ResultState<Any>) {
        activity.parseState(
            response
        ,SendBackHandler(this))
    }
}
