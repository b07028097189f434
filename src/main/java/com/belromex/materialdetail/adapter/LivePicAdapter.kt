/*
 * Shows product images in a RecyclerView at screen width minus 30dp, with each item's height
 * scaled to keep the image's aspect ratio, and passes item clicks to one optional listener.
 * Setting data does not notify the adapter, so callers must refresh it themselves.
 */
package com.belromex.materialdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.viewholeder.OnlyPicViewHolder

import timber.log.Timber

/**
 * @Description: 商品多规格适配器
 */
class LivePicAdapter() : RecyclerView.Adapter<OnlyPicViewHolder>() {

    var data = listOf<ProductDetailInfo.ProductImage>()
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlyPicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_m_product_detail_live_pic_view, parent, false)
        return OnlyPicViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: OnlyPicViewHolder, position: Int) {

        val cWidth = holder.itemView.context.getScreenWidth().toFloat() - holder.itemView.context.dp2px(30)    // 获取屏幕宽度

        // Example: a 1080px screen minus 30dp at 3x density (90px) gives 990px. An image 1980 wide
        // gives a scale of 0.5, so a height of 1000 becomes 500px.
        val scale = cWidth / data[position].imgWidth  // 计算缩放比例

        val height = scale * data[position].imgHeight   // 计算缩放比例高度

        Timber.d("缩放比例：$scale")
        Timber.d("实际高度：${data[position].imgHeight}")
        Timber.d("缩放高度：$height")


        val layoutParams = holder.itemView.layoutParams
        // Only the height is changed; the width comes from the item layout. This must run before
        // Glide loads, so the view is already at its final size.
        layoutParams.height = height.toInt()

        // The item layout's root view must be an ImageView, or this cast throws.
        Glide.with(holder.itemView).load(data[position].sourceImg).into(holder.itemView as ImageView)


        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, position) }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
