/*
 * Finds the cell's picture, delete and play icons once, when the holder is created, so each bind
 * can reuse them. The JvmName functions add Java accessors named img, ivDel and ivPlay.
 */
package com.belromex.res.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.res.R

class ImageSelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mImg: ImageView = itemView.findViewById(R.id.fiv)
    var mIvDel: ImageView = itemView.findViewById(R.id.iv_del)
    var mIvPlay: ImageView = itemView.findViewById(R.id.iv_play)
    @JvmName("img") fun getMImg() = mImg
    @JvmName("ivDel") fun getMIvDel() = mIvDel
    @JvmName("ivPlay") fun getMIvPlay() = mIvPlay
}
