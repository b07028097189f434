/*
 * Sends each customer-service id result to parseState with two callbacks: the chat handler for a
 * returned id and the error handler for an AppException.
 */
package com.belromex.neworder.ui

import androidx.lifecycle.Observer

import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

class StoreCustomerServiceIdObserver(internal val activity: SaleafterDetailActivity) : Observer<ResultState<String>> {
    override fun onChanged(it: ResultState<String>) {
        //联系客服-详情
        activity.parseState(
            it
        ,StoreCustomerServiceChatHandler(this)
        ,StoreCustomerServiceErrorHandler(this))
    }
}
