/*
 * Binds product images into the banner view's pages, keeps each bound page's view by position, and
 * passes page clicks to one optional listener. The banner library builds a page with getLayoutId
 * and createViewHolder, then fills it with onBind. onBind stores the page view, and
 * getItemViewForPosition later reads it back from that map. The click lambda reads the listener
 * field only when a click happens, so setOnItemClickListener also affects pages that were bound
 * before it was called.
 */
package com.belromex.materialdetail.adapter

import android.view.View

import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.viewholeder.BannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * @Description: 产品多规格图片轮播器
 */
class BannerAdapter : BaseBannerAdapter<ProductDetailInfo.ProductImage, BannerViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Keyed by data position. A later bind of the same position replaces the entry, and a position
     * that was never bound returns null.
     */
    private val map: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_m_product_detail_store_pic_view
    }

    override fun createViewHolder(itemView: View, viewType: Int): BannerViewHolder {
        return BannerViewHolder(itemView)
    }

    override fun onBind(
        holder: BannerViewHolder,
        data: ProductDetailInfo.ProductImage,
        position: Int,
        pageSize: Int
    ) {
        map[position] = holder.itemView
        holder.bindData(data, position, pageSize)
        // Passes the bound data position, not the page index the banner shows.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, position) }
    }

    val data: List<ProductDetailInfo.ProductImage> get() = mList

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun getItemViewForPosition(position: Int): View? = map[position]
}
