/*
 * Holds one product row's checkbox, picture, title, price, store count, time label and action
 * buttons so an adapter can bind item data without looking each view up again.
 */
package com.belromex.smanagerproduct.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.smanagerproduct.R

class ProductInfoViewHolder(itemView : View) : BaseViewHolder(itemView) {

    /**
     * Every lookup runs once when the holder is built; findViewById yields a platform type, so an
     * id missing from the layout surfaces only when that field is dereferenced.
     */
    val itemCb = itemView.findViewById<CheckBox>(R.id.ipv_cb_product_checkbox)
    val productPic = itemView.findViewById<ImageView>(R.id.ipv_iv_product_pic)
    val productTitle =  itemView.findViewById<TextView>(R.id.ipv_txt_product_title)
    val productPrice = itemView.findViewById<TextView>(R.id.ipv_txt_product_price)
    val storeNum = itemView.findViewById<TextView>(R.id.ipv_txt_store_num)
    val productEdit = itemView.findViewById<ImageButton>(R.id.ipv_ib_product_edit)
    val productShare = itemView.findViewById<ImageButton>(R.id.ipv_ib_product_share)
    /**
     * This field is bound to the ipv_ib_product_more button.
     */
    val productDel = itemView.findViewById<ImageButton>(R.id.ipv_ib_product_more)
    val tvTime = itemView.findViewById<TextView>(R.id.tv_time)

}
