/*
 * Binds a grid menu entry from a MaterialMenuBean, showing its drawable as the icon and its title
 * and subtitle as text. No child clicks are registered, so taps depend on the owner's item-click
 * listener.
 */
package com.belromex.smaterialmarket.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.MaterialMenuBean

class MaterialManagerMenuAdapter : BaseQuickAdapter<MaterialMenuBean,BaseViewHolder>(R.layout.item_smaterial_manager_grid_layout) {

    override fun convert(holder: BaseViewHolder, item: MaterialMenuBean) {
        // resId is used directly as a drawable resource for the icon.
        holder.itemView.findViewById<ImageView>(R.id.item_iv_head).setImageResource(item.resId)
        holder.itemView.findViewById<TextView>(R.id.item_tv_title).text  = item.title
        holder.itemView.findViewById<TextView>(R.id.item_tv_subtitle).text  = item.subtitle
    }
}
