/*
 * Follows the same success path as confirm receipt: a toast, a "ship" post on the default
 * EventBus, then a refetch of the apply info by the activity's applyId.
 */
package com.belromex.neworder.ui

import com.belromex.res.utils.toast

import org.greenrobot.eventbus.EventBus

class ConfirmSaleReceiptHandler(private val parent:ConfirmSaleReceiptObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        "确认收货成功".toast()
        EventBus.getDefault().post("ship")
        parent.activity.mViewModel.getApplyInfo(parent.activity.applyId.toString())
    }
}
