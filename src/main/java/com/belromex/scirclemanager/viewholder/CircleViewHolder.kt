/*
 * Caches the child views of one circle row in a RecyclerView list, looking each one up by ID once
 * when the holder is built so an adapter can rebind them without searching again.
 */
package com.belromex.scirclemanager.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.scirclemanager.R

class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The item layout must contain every ID below, because these fields are non-null and a missing
     * view fails when the holder is created.
     */
    val circlePic: ImageView = itemView.findViewById<ImageView>(R.id.icv_iv_circle_pic)
    val circleTitle: TextView = itemView.findViewById<TextView>(R.id.icv_txt_circle_title)
    val circleReleasedTime: TextView =
        itemView.findViewById<TextView>(R.id.icv_txt_circle_released_time)
    val circleMore: ImageButton = itemView.findViewById<ImageButton>(R.id.icv_ib_circle_more)
    val likeNum: TextView = itemView.findViewById<TextView>(R.id.icv_txt_like_num)
    val videoPlay: ImageView = itemView.findViewById<ImageView>(R.id.icv_iv_circle_video_play)
}
