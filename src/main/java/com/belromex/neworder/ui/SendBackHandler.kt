/*
 * On a successful send-back submission, it shows a toast, posts "ship" on the default EventBus,
 * and reloads the apply info for the activity's applyId.
 */
package com.belromex.neworder.ui

import com.belromex.res.utils.toast

import org.greenrobot.eventbus.EventBus

class SendBackHandler(private val parent:SendBackObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        //提交成功
        "提交成功".toast()
        EventBus.getDefault().post("ship")
        parent.activity.mViewModel.getApplyInfo(parent.activity.applyId.toString())
    }
}
