/*
 * Builds the home service menu from the main-module list and decides whether the purchase-order
 * entry stays in the fragment's menu adapter. A non-empty list fills rv_service, shows the service
 * section and attaches a click listener. An empty list hides the section and drops the entry.
 */
package com.belromex.shome.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.shome.R
import com.belromex.shome.adapter.HomeServiceMenuAdapter
import com.belromex.shome.bean.HomeMenuBean
import com.belromex.shome.bean.MainModuleBean

internal class  MainModuleCallback(private val observer: MainModuleObserver) :
    (MutableList<MainModuleBean>) -> Unit {
    override fun invoke(mainModuleList: MutableList<MainModuleBean>) {
        var fragment = observer.fragment
        if(mainModuleList.size > 0){
            var serviceAdapter = HomeServiceMenuAdapter(mainModuleList)
            // module 8 (material market) enables the purchase order menu entry
            mainModuleList.forEach {
                // Example: ids [9, 8] set hasM, so the entry stays. Ids [9, 10] leave hasM as it
                // was, and if it is false the entry is removed below.
                if(it.moduleId == 8){
                    fragment.hasM = true
                }
            }
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_service).adapter  = serviceAdapter
            fragment.view!!.findViewById<LinearLayout>(R.id.fssh_ll_my_service).visible()
            // The listener gets the same list the adapter shows, so a click position indexes the
            // matching module.
            serviceAdapter.setOnItemClickListener(ServiceMenuClickListener(mainModuleList))
            if(!fragment.hasM){
                // remove works by value. If the entry is already gone the list is unchanged, but
                // notifyDataSetChanged still redraws it.
                fragment.mAdapter.data.remove(HomeMenuBean.PURCHASE_ORDER_MANAGER)
                fragment.mAdapter.notifyDataSetChanged()
            }
        }else{
            fragment.view!!.findViewById<LinearLayout>(R.id.fssh_ll_my_service).gone()
            fragment.mAdapter.data.remove(HomeMenuBean.PURCHASE_ORDER_MANAGER)
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
