/*
 * Looks up the views of one category product item once, when the holder is created, so that each
 * bind can fill the picture, title, labels and VIP-only overlay without searching the layout
 * again.
 */
package com.belromex.store.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.store.R

class CategoryProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val productPic: ImageView = itemView.findViewById(R.id.ifpv_iv_product_pic)
    val productTitle: TextView = itemView.findViewById(R.id.ifpv_txt_product_title)
    val productLabel1: TextView = itemView.findViewById(R.id.ifpv_txt_label_1)
    val productLabel2: TextView = itemView.findViewById(R.id.ifpv_txt_label_2)
    val vipOnlyView: FrameLayout = itemView.findViewById(R.id.ifpv_fl_vip_only)
}
