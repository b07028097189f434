/*
 * Shows product images in a banner view pager, using one picture layout for every page and leaving
 * the drawing of each page to BannerViewHolder. While a page is bound, its root view is stored
 * under its position so getItemViewForPosition can return it later. Taps on a page go to the
 * listener set with setOnItemClickListener, together with that page's position.
 */
package com.belromex.productdetail.adapter

import android.view.View
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.viewholeder.BannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter : BaseBannerAdapter<ProductDetailInfo.ProductImage, BannerViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_product_detail_store_pic_view
    }

    override fun createViewHolder(itemView: View, viewType: Int) = BannerViewHolder(itemView)

    override fun onBind(
        holder: BannerViewHolder,
        data: ProductDetailInfo.ProductImage,
        position: Int,
        pageSize: Int
    ) {
        // The view stored for a position is replaced on each bind, so a lookup returns the latest
        // view, or null if that position has not been bound yet.
        map[position] = holder.itemView
        holder.bindData(data, position, pageSize)
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }

    /**
     * Read-only access to the image list held by the base adapter in mList.
     */
    val data: List<ProductDetailInfo.ProductImage> get() = mList

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 获取指定位置的view
     */
    private val map = mutableMapOf<Int, View>()
    fun getItemViewForPosition(position: Int) = map[position]
}
