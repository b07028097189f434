/*
 * Shows or hides the fragment's visitor strip, depending on the visitor list parsed from a
 * ResultState. An empty list hides ll_visitor. A non-empty list shows it and hands the list to
 * showVisitorMsg with a new notice adapter.
 */
package com.belromex.shome.ui

import android.widget.LinearLayout
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.shome.R
import com.belromex.shome.adapter.HomeVisitorNoticeAdapter
import com.belromex.shome.bean.HomeVisitorBean

internal class HomeVisitorListCallback(private val observer: HomeVisitorListObserver) :
    (MutableList<HomeVisitorBean>) -> Unit {
    override fun invoke(visitorList: MutableList<HomeVisitorBean>) {
        // Both branches look the views up again on each call, so the fragment's view must already
        // exist when a state arrives.
        if(visitorList.isEmpty()){
            observer.fragment.view!!.findViewById<LinearLayout>(R.id.ll_visitor).gone()
        }else{
            observer.fragment.view!!.findViewById<LinearLayout>(R.id.ll_visitor).visible()
            observer.fragment.showVisitorMsg(HomeVisitorNoticeAdapter(observer.fragment.requireContext()),visitorList,observer.fragment.requireView().findViewById(R.id.mv_visitor))
        }
    }
}
