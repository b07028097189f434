/*
 * Holds the title and product-count text views of one store promotion row, each found by id once
 * when the holder is created.
 */
package com.belromex.ssalemanager.viewholder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.ssalemanager.R

class StorePromotionViewHolder (itemView: View): BaseViewHolder(itemView){

    val promotionTitle:TextView=itemView.findViewById(R.id.ipv_txt_promotion_title)
    val productNum:TextView=itemView.findViewById(R.id.ipv_txt_product_num)
}
