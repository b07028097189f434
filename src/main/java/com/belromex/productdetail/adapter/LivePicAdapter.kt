/*
 * Lists product pictures. Each picture fills the screen width minus 30dp, and its height keeps the
 * image's own aspect ratio. Glide loads each picture into the row's root view. Callers replace the
 * whole list through data and register taps with setOnItemClickListener. The setter only swaps the
 * list reference, so the caller has to notify the adapter after assigning a new list.
 */
package com.belromex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.viewholeder.OnlyPicViewHolder

class LivePicAdapter : RecyclerView.Adapter<OnlyPicViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    private var list = emptyList<ProductDetailInfo.ProductImage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlyPicViewHolder {
        return OnlyPicViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_detail_live_pic_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: OnlyPicViewHolder, position: Int) {
        // Example: a 1080px screen at density 3 loses 90px for 30dp, giving 990px. A 500x800 image
        // then gets a scale of 1.98 and a height of 1584px.
        val resultWidth = getScreenWidth(holder.itemView.context) - dp2px(holder.itemView.context, 30)
        val resultScale = resultWidth.toFloat() / list[position].imgWidth
        val resultHeight = list[position].imgHeight * resultScale
        timber.log.Timber.d("缩放比例：$resultScale")
        timber.log.Timber.d("实际高度：${list[position].imgHeight}")
        timber.log.Timber.d("缩放高度：$resultHeight")
        // The height is set before loading so the row takes its final size first. Only the height
        // is changed here; the width comes from the inflated layout.
        holder.itemView.layoutParams.height = resultHeight.toInt()
        // The inflated layout's root must itself be an ImageView, or this cast throws.
        Glide.with(holder.itemView)
            .load(list[position].sourceImg)
            .into(holder.itemView as ImageView)
        holder.itemView.setOnClickListener {
            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            onItemClickListener?.onItemClick(it, position)
        }
    }

    var data: List<ProductDetailInfo.ProductImage>
        get() = list
        set(value) {
            this.list = value
        }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
