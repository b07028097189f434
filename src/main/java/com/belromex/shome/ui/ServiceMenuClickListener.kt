/*
 * Routes a tap on a service-menu item by the tapped module's id. MainModuleCallback attaches it
 * with the list that the adapter displays.
 */
package com.belromex.shome.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belromex.shome.bean.MainModuleBean

internal class ServiceMenuClickListener(private val mainModuleList: MutableList<MainModuleBean>) :
    OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes the module list directly, so it must match the adapter's data. Ids
        // other than 8, 9 and 10 do nothing.
        when (mainModuleList[position].moduleId) {
            8 -> ARouter.getInstance().build("/sMaterialMarket/materialMarket").navigation()
            9 -> ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/order").navigation()
            10 -> ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/orderlist").navigation()
            else -> {
            }
        }

    }
}
