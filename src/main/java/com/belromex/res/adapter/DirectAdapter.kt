/*
 * Binds each DirectBean into the item layout, showing its title, its icon resource and its message
 * count as an unread badge.
 */
package com.belromex.res.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.R
import com.belromex.res.bean.DirectBean

class DirectAdapter: BaseQuickAdapter<DirectBean, BaseViewHolder>(R.layout.item_direct_layout) {
    override fun convert(holder: BaseViewHolder, item: DirectBean) {
        holder.itemView.findViewById<TextView>(R.id.idl_tv_name).text = item.title
        holder.itemView.findViewById<TextView>(R.id.pop_txt_unread_tips).text = item.messageCount.toString()
        // The badge is hidden only when messageCount is exactly 0; any other value, including a
        // negative one, shows it.
        holder.itemView.findViewById<TextView>(R.id.pop_txt_unread_tips).visibility = if (item.messageCount == 0) View.GONE else View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.idl_iv_img).setImageResource(item.imgRes)
    }

}
