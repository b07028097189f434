/*
 * Forwards each visitor page parsed from a ResultState to the owning activity's initList.
 */
package com.belromex.shome.ui

import com.belromex.shome.bean.VisitorBean

internal class VisitorListCallback(private val observer: VisitorListObserver) :
    (MutableList<VisitorBean>) -> Unit {
    override fun invoke(it: MutableList<VisitorBean>) {
        observer.activity.initList(it)
    }
}
