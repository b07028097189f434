/*
 * Holds the single ImageView of one picture row, looked up once when the holder is created.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belromex.slaunchproduct.R

class LivePicViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    val img = itemView.findViewById<ImageView>(R.id.ilpv_im_pic)
}
