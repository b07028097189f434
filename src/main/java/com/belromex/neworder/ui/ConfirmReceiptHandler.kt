/*
 * After a confirm-receipt request succeeds, it shows a toast, posts "ship" on the default
 * EventBus, and reloads the apply info using the activity's applyId.
 */
package com.belromex.neworder.ui

import com.belromex.res.utils.toast

import org.greenrobot.eventbus.EventBus

class ConfirmReceiptHandler(private val parent:ConfirmReceiptObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        //确认收货成功
        "确认收货成功".toast()
        EventBus.getDefault().post("ship")
        // Unlike the cancel path, the activity stays open and refreshes its data in place.
        parent.activity.mViewModel.getApplyInfo(parent.activity.applyId.toString())
    }
}
