/*
 * Fills the same item_live_goods row layout as LiveGoodListAdapter, from a list passed in at
 * construction. Here, price visibility depends only on whether the buyer app is running. The rank
 * comes from the row's place in the list, not from a product field. The buy and explain views are
 * left as the layout defines them, and no child clicks are registered.
 */
package com.belromex.cgoods.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.cgoods.R
import com.belromex.common.bean.ProductInfo
import com.belromex.res.utils.setRoundImageUrl

import java.util.ArrayList

class MyLiveGoodListAdapter(data: ArrayList<ProductInfo>) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_live_goods, data) {


    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        holder.itemView.findViewById<ImageView>(R.id.iv_head)
            .setRoundImageUrl(item.product_img, 10)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.product_title
        //商品价格
        if (isBuyerApp(appContext)){

            // Hidden with invisible, so the row keeps the space; the price text is still filled
            // below.
            holder.itemView.findViewById<TextView>(R.id.tv_price).invisible()
            holder.itemView.findViewById<TextView>(R.id.tv).invisible()
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_price).visible()
            holder.itemView.findViewById<TextView>(R.id.tv).visible()
        }
            holder.itemView.findViewById<TextView>(R.id.tv_price).text = item.sell_price

        holder.itemView.findViewById<TextView>(R.id.tv_num).text = item.product_psn
        // The item is looked up in data and one is added, so the first item shows 1 and the second
        // shows 2.
        holder.itemView.findViewById<TextView>(R.id.tv_rank).text =
            (getItemPosition(item) + 1).toString()
    }
}
