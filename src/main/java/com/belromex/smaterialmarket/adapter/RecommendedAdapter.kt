/*
 * Feeds the recommended-products banner, with each page inflating the recommended item layout into
 * a RecommendedVH. The collect listener given to the constructor may be null and is handed to
 * every holder when it is created. Binding is delegated to the holder with the page position and
 * total page count.
 */
package com.belromex.smaterialmarket.adapter

import android.view.View

import com.belromex.common.bean.ProductInfo
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.vh.RecommendedVH
import com.zhpan.bannerview.BaseBannerAdapter

class RecommendedAdapter(private val onRecommendChildItemClickListener: RecommendedBinder.OnRecommendChildItemClickListener?) :
    BaseBannerAdapter<ProductInfo, RecommendedVH>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_recommended_view

    override fun createViewHolder(itemView: View, viewType: Int): RecommendedVH {
        val holder = RecommendedVH(itemView)
        holder.setItemChildClickListener(onRecommendChildItemClickListener)
        return holder
    }

    override fun onBind(
        holder: RecommendedVH,
        data: ProductInfo,
        position: Int,
        pageSize: Int
    ) {
        holder.bindData(data, position, pageSize)
    }
}
