/*
 * Binds each LiveOrderGoodsBean to a rounded goods image and name, with its sku entries shown in a
 * nested list inside the row.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.LiveOrderGoodsBean
import com.belromex.res.utils.setRoundImageUrl

/**
 * 直播订单详情 商品列表 适配器
 */

class LiveOrderGoodsAdapter : BaseQuickAdapter<LiveOrderGoodsBean, BaseViewHolder>(R.layout.item_order_live_child) {
    override fun convert(holder: BaseViewHolder, item: LiveOrderGoodsBean) {
        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setRoundImageUrl(item.goodImg, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.goodsName
        // This child adapter takes no constructor data, so it is filled through setList from
        // skuList; a new one is made on each bind, replacing whatever list the recycled row held
        // before.
        val adapter = LiveGoodsSkuAdapter()
        adapter.setList(item.skuList)
        holder.itemView.findViewById<RecyclerView>(R.id.rv_goods).adapter = adapter

    }
}
