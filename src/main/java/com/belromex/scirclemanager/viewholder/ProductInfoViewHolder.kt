/*
 * Holds the views of one product row in a RecyclerView list, each found by ID once at construction
 * so an adapter can fill them in.
 */
package com.belromex.scirclemanager.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.scirclemanager.R

class ProductInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is typed as an ImageView, so its checked look comes from whatever image the adapter
     * sets, not from a checkable state.
     */
    val itemCb: ImageView = itemView.findViewById<ImageView>(R.id.ipv_cb_product_checkbox)
    val productPic: ImageView = itemView.findViewById<ImageView>(R.id.ipv_iv_product_pic)
    val productTitle: TextView = itemView.findViewById<TextView>(R.id.ipv_txt_product_title)
    val productPrice: TextView = itemView.findViewById<TextView>(R.id.ipv_txt_product_price)
    val storeNum: TextView = itemView.findViewById<TextView>(R.id.ipv_txt_store_num)

}
