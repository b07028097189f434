/*
 * Fills a followed-shop row with the shop's head image loaded through Glide, its name and its
 * trade info, looking each view up from the item view on every bind.
 */
package com.belromex.smaterialmarket.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.CollectedStoreInfo

class MaterialFollowShopAdapter : BaseQuickAdapter<CollectedStoreInfo,BaseViewHolder>(R.layout.item_follow_shop_layout) {

    override fun convert(holder: BaseViewHolder, item: CollectedStoreInfo) {
        Glide.with(context).load(item.headImg).into(holder.itemView.findViewById<ImageView>(R.id.ifsl_iv_head))
        holder.itemView.findViewById<TextView>(R.id.ifsl_tv_title).text = item.shopName
        holder.itemView.findViewById<TextView>(R.id.ifsl_tv_sub_title).text = item.tradeInfo
    }
}
