/*
 * Binds each Pro to a row with a rounded image, a title and a nested colour list built from
 * modelList. With the shop, colour and sku adapters it forms four nested levels: shop, product,
 * colour and size.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.Pro
import com.belromex.res.utils.setRoundImageUrl

class LiveOrderConfirmGoodsAdapter(data: MutableList<Pro>) : BaseQuickAdapter<Pro, BaseViewHolder>(R.layout.item_order_live_confirm, data) {
    override fun convert(holder: BaseViewHolder, item: Pro) {
        // The second argument, 5, is passed as given to the project's rounded-image helper.
        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setRoundImageUrl(item.productImg, 5)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.productTitle
        holder.itemView.findViewById<RecyclerView>(R.id.rv_color).adapter = LiveOrderConfirmColorAdapter(item.modelList)
        // Only the image opens the product detail route; the title has no click listener.
        holder.itemView.findViewById<ImageView>(R.id.iv_goods).setOnClickListener {
            // productId is sent as a string via toString().
            ARouter.getInstance().build("/productDetail/productDetail").withString("productId", item.productId.toString()).navigation()
        }
    }
}
