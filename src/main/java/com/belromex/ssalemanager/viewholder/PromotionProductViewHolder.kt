/*
 * Holds the views of one promotion product row, each found by id once when the holder is built, so
 * binding a row needs no further lookups; because each property has a non-null type, a layout
 * missing any of these ids fails when the holder is constructed.
 */
package com.belromex.ssalemanager.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.ssalemanager.R

class PromotionProductViewHolder(itemView: View): BaseViewHolder(itemView) {
    val itemCb:RadioButton=itemView.findViewById(R.id.ippv_cb_product_checkbox)
    val productPic:ImageView=itemView.findViewById(R.id.ippv_iv_product_pic)
    val productTitle:TextView=itemView.findViewById(R.id.ippv_txt_product_title)
    val productPrice:TextView=itemView.findViewById(R.id.ippv_txt_product_price)
    val storeNum:TextView=itemView.findViewById(R.id.ippv_txt_store_num)
    val productDel:ImageButton=itemView.findViewById(R.id.ippv_ib_product_del)
}
