/*
 * Binds each String in the list to the tv_type TextView of an item_auth_type row, with no click
 * handling.
 */
package com.belromex.login.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.login.R

class AuthTypeAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auth_type,data){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = item
    }

}
