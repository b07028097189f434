/*
 * Size option in the spec selector; it only points the inherited name at the size-name TextView.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.TextView
import com.belromex.slaunchproduct.R

/**
 * 规格选择中的尺寸控件
 **/
class SizeSelectorViewHolder(itemView: View):ItemSelectorViewHolder(itemView) {
    init{
        name = itemView.findViewById<TextView>(R.id.isv_txt_size_name)
    }
}
