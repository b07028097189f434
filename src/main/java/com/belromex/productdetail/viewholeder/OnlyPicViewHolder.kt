package com.belromex.productdetail.viewholeder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 类描述：商品展示只是一张富文本图片
 */
class OnlyPicViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
}
