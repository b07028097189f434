/*
 * Shows the products of a circle in a RecyclerView from a list the adapter owns, which callers
 * reach through `data`. Each row shows the product image, a title built as one span with label
 * images in front of it, the sell price and `product_psn`. Row taps are reported back as positions
 * through `OnProductItemClickListener`.
 */
package com.belromex.scirclemanager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.dp2px
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.MyProductInfo
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.viewholder.ProductInfoViewHolder

class ProductInfoAdapter(private val onProductItemClickListener: OnProductItemClickListener) :

        RecyclerView.Adapter<ProductInfoViewHolder>() {

    private val list: MutableList<MyProductInfo> = mutableListOf()

    val data: MutableList<MyProductInfo>
        get() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInfoViewHolder {
        return ProductInfoViewHolder(

                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_circle_product_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ProductInfoViewHolder, position: Int) {
        Glide.with(holder.itemView).load(list[position].product_img).into(holder.productPic)

        // Labels are added in a fixed order (VIP, then activity, then product type) and come
        // before the title text.
        val span = SpanUtils(appContext)

        //vip标签
        if (list[position].is_vip == 1) {
            // The VIP and activity labels are each followed by a 3dp gap.
            span.appendImage(R.drawable.ic_label_vip, 2)
            span.appendSpace(holder.itemView.dp2px(3))
        }
        //优惠活动标签
        if (list[position].is_act == 1) {
            span.appendImage(R.drawable.ic_label_activity, 2)
            span.appendSpace(holder.itemView.dp2px(3))
        }

        //商品类型标签
        when (list[position].product_type) {
            // Type 1 adds the cash label, 2 the sell label and 3 the custom label; any other type
            // adds no label. For example, `is_vip`=1, `is_act`=0 and type 2 give: VIP image, gap,
            // sell image, gap, title.
            1 -> {
                span.appendImage(R.drawable.ic_label_cash, 2)
            }
            2 -> {
                span.appendImage(R.drawable.ic_label_sell, 2)
            }
            3 -> {
                span.appendImage(R.drawable.ic_label_custom, 2)
            }
        }
        // This gap is always added, so the title is set off by 3dp even when there are no labels.
        span.appendSpace(holder.itemView.dp2px(3))
        span.append(list[position].product_title)
        holder.productTitle.text = span.create()
        // The price and `product_psn` strings are shown exactly as they are stored, with no
        // formatting.
        holder.productPrice.text = list[position].sell_price
        holder.storeNum.text = list[position].product_psn
        holder.itemView.setOnClickListener { onProductItemClickListener.onProductClick(position) }
    }


    interface OnProductItemClickListener {
        fun onProductClick(position: Int)
    }
}
