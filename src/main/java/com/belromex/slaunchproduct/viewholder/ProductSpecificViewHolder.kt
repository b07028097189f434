/*
 * Holds one multi-spec SKU row: a TextView for the spec name and an EditText for its SKU, both
 * looked up once when the holder is created.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belromex.slaunchproduct.R

/**
 * 多规格sku控件
 **/
class ProductSpecificViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val productSpecificName = itemView.findViewById<TextView>(R.id.icsv_txt_product_specific_name)
    val productSku = itemView.findViewById<EditText>(R.id.icsv_ed_product_sku)
}
