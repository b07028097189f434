/*
 * Holds one list row's picture, name and auth views, looked up by id once when the holder is
 * created so binding only sets their contents.
 */
package com.belromex.steammanager.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.steammanager.R

class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val memberPic: ImageView = itemView.findViewById(R.id.imv_iv_head_pic)
    val memberName: TextView = itemView.findViewById(R.id.imv_txt_member_name)
    val memberAuth: TextView = itemView.findViewById(R.id.imv_txt_member_auth)
}
