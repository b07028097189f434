package com.belromex.shome.ui

import com.belromex.shome.bean.VisitorBean

internal class VisitorListActivityCreateObserver11(private val observer: VisitorListActivityCreateObserver1) :
    (MutableList<VisitorBean>) -> Unit {
    override fun invoke(it: MutableList<VisitorBean>) {
        // Each loaded page of visitors is passed to initList.
        observer.activity.initList(it)
    }
}
