/*
 * Holds the views of one store recommendation row: picture, title, two labels and price. Each view
 * is looked up once when the holder is built, so the adapter can set it directly on every bind.
 */
package com.belromex.productdetail.viewholeder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.productdetail.R

/**
 * 类描述：商家推荐列表
 */
class StoreRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val productPic: ImageView = itemView.findViewById(R.id.isrv_iv_product_pic)
    val productTitle: TextView = itemView.findViewById(R.id.isrv_txt_product_title)
    val productLabel1: TextView = itemView.findViewById(R.id.isrv_txt_label_1)
    val productLabel2: TextView = itemView.findViewById(R.id.isrv_txt_label_2)
    val price: TextView = itemView.findViewById(R.id.tv_price)
}
