/*
 * Binds recommended products as cards. Each picture is half the screen width minus 10dp, with its
 * height scaled from the image's own size, and is centre-cropped by Glide. The title is built with
 * SpanUtils: optional flag icons come first (VIP, active, then one icon for product type 1, 2 or
 * 3), each followed by a 5-unit space, and the title text comes last. The price is hidden when
 * sellPrice is exactly "0". Callers replace the list through data and must notify the adapter
 * themselves. Taps report the bound position to the listener.
 */
package com.belromex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.StoreRecommendInfo
import com.belromex.productdetail.viewholeder.StoreRecommendViewHolder

class StoreRecommendAdapter : RecyclerView.Adapter<StoreRecommendViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    private var list: List<StoreRecommendInfo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreRecommendViewHolder {
        return StoreRecommendViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_store_recommend_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StoreRecommendViewHolder, position: Int) {
        // Example: a 1080px screen gives 540px, minus 30px for 10dp at density 3, leaving 510px. A
        // 600x800 image then gets a scale of 0.85 and a height of 680px.
        val resultWidth = (getScreenWidth(holder.itemView.context) / 2F) - dp2px(
            holder.itemView.context, 10
        )
        val resultScale = resultWidth / list[position].imgWidth
        val resultHeight = list[position].imgHeight * resultScale
        timber.log.Timber.d("缩放比例：$resultScale")
        timber.log.Timber.d("实际高度：${list[position].imgHeight}")
        timber.log.Timber.d("缩放高度：$resultHeight")
        holder.price.text = "¥${list[position].sellPrice}"
        holder.productPic.layoutParams.height =
            resultHeight.toInt()
        Glide.with(holder.itemView)
            .load(list[position].productImg // 商品图
            )
            .centerCrop()
            .into(holder.productPic)
        // A new builder is made on every bind, so icons from a recycled row are not carried over.
        val builder = SpanUtils(appContext)
        if (list[position].isVip == 1) {
            builder.appendImage(R.drawable.ic_product_vip_flag)
                .appendSpace(5)
        }
        if (list[position].isAct == 1) {
            builder.appendImage(R.drawable.ic_product_active_flag)
                .appendSpace(5)
        }
        // Any productType other than 1, 2 or 3 adds no type icon.
        when (list[position].productType) {
            1 -> {
                builder.appendImage(R.drawable.ic_product_have_flag)
                    .appendSpace(5)
            }
            2 -> {
                builder.appendImage(R.drawable.ic_product_prepered_flag)
                    .appendSpace(5)
            }
            3 -> {
                builder.appendImage(R.drawable.ic_product_custom_flag)
                    .appendSpace(5)
            }
        }
        // This is a string comparison, so a value such as "0.00" still shows the price.
        if (list[position].sellPrice == "0") {
            holder.price.gone()
        } else {
            holder.price.visible()
        }
        // The title is appended after the icons so the flags lead the text.
        builder.append(list[position].productTitle)
        holder.productTitle.text = builder.create()
        holder.productLabel1.text = list[position].mainLabel
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }

    var data: List<StoreRecommendInfo>
        get() = list
        set(value) {
            this.list = value
        }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
