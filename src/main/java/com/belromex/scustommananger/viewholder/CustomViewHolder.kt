/*
 * Holds direct references to the views of one customer list row, so binding code can set the
 * avatar, VIP badge, names, call and message buttons and selection checkbox without looking them
 * up again.
 */
package com.belromex.scustommananger.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.scustommananger.R

/**
 * Every lookup runs once, in the constructor, against the itemView that RecyclerView hands in.
 */
class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //客户头像
    val customAvatar = itemView.findViewById<ImageView>(R.id.icv_iv_custom_avatar)
    //vip标识
    val customVipSign = itemView.findViewById<ImageView>(R.id.icv_iv_vip_sign)
    //客户名字
    val customName = itemView.findViewById<TextView>(R.id.icv_txt_custom_name)
    //店铺名字
    val customStoreName = itemView.findViewById<TextView>(R.id.icv_txt_custom_store_name)
    //拨打电话
    val btnDiale = itemView.findViewById<ImageView>(R.id.icv_iv_phone)
    //点击发消息
    val btnMsg = itemView.findViewById<ImageView>(R.id.icv_iv_msg)
    //选中框
    val customCb = itemView.findViewById<CheckBox>(R.id.icv_cb_select)
}
