/*
 * Holds a colour option's views for the spec selector: the colorPic view, plus the inherited name
 * set to the colour-name text.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.TextView
import com.belromex.slaunchproduct.R

/**
 * 规格选择中的颜色控件
 **/
class ColorSelectorViewHolder(itemView: View):ItemSelectorViewHolder(itemView) {
    val colorPic: View = itemView.findViewById<View>(R.id.icv_v_color_pic)

    init{
        name = itemView.findViewById<TextView>(R.id.icv_txt_color_name)
    }
}
