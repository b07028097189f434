/*
 * Handles a successful cancel result: it shows a toast, posts "ship" on the default EventBus, and
 * closes the detail activity.
 */
package com.belromex.neworder.ui

import com.belromex.res.utils.toast

import org.greenrobot.eventbus.EventBus

class CancelApplyHandler(private val parent:CancelApplyObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        //撤销成功
        "撤销成功".toast()
        EventBus.getDefault().post("ship")
        parent.activity.finish()
    }
}
