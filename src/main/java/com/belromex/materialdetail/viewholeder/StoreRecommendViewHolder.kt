/*
 * Holds one store recommendation row. It finds the picture, title and two label views once at
 * construction, so binding code can set them directly.
 */
package com.belromex.materialdetail.viewholeder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belromex.materialdetail.R

class StoreRecommendViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val productPic = itemView.findViewById<ImageView>(R.id.isrv_iv_product_pic)
    val productTitle = itemView.findViewById<TextView>(R.id.isrv_txt_product_title)
    val productLabel1 = itemView.findViewById<TextView>(R.id.isrv_txt_label_1)
    val productLabel2 = itemView.findViewById<TextView>(R.id.isrv_txt_label_2)
}
