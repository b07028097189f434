/*
 * Base holder for selectable spec items: name is lateinit, so a subclass must assign it before it
 * is read.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 规格选择中的可选item
 **/
open class ItemSelectorViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    lateinit var name:TextView

}
