/*
 * Binds each ShipSBean shipment to an item_ship_s row. The row shows the out date, a nested goods
 * list, the shipped count and the amount prefixed with a yuan sign. Taps on tv_logistics are
 * reported through the adapter's child-click listener, which the host must set to react to them.
 */
package com.belromex.neworder.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipSBean

/**
 * Description  发货结算的adapter
 */
class ShipSAdapter(data: MutableList<ShipSBean>) :
    BaseQuickAdapter<ShipSBean, BaseViewHolder>(R.layout.item_ship_s, data) {

    init {
        // Registered once at construction, so every bound row's tv_logistics forwards child
        // clicks.
        addChildClickViewIds(R.id.tv_logistics)
    }
    override fun convert(holder: BaseViewHolder, item: ShipSBean) {
        holder.getView<TextView>(R.id.tv_time).text=item.outDate
        // A fresh ShipGoodsSAdapter is made on each bind, so recycled rows never keep an earlier
        // shipment's goods.
        holder.getView<RecyclerView>(R.id.rv_goods).adapter= ShipGoodsSAdapter(item.outList)
        holder.getView<TextView>(R.id.tv_toout).text=item.outNum.toString()
        holder.getView<TextView>(R.id.tv_total).text="¥"+item.outMoney

        // The logistics row is only shown once a tracking number exists
        if(item.expNo.isNullOrEmpty()){
            // Using gone removes the row's space, so rows without a tracking number collapse.
            holder.getView<LinearLayout>(R.id.ll_logistics).gone()
        }else{
            holder.getView<LinearLayout>(R.id.ll_logistics).visible()
        }
    }
}
