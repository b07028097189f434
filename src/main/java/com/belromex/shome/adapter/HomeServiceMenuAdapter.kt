/*
 * Binds service modules to list rows, putting each module name in the title and loading moduleImg
 * into the top image through setRoundImageUrl. The adapter keeps no state of its own, so each row
 * depends only on its item.
 */
package com.belromex.shome.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.shome.R
import com.belromex.shome.bean.MainModuleBean

class HomeServiceMenuAdapter(data: MutableList<MainModuleBean>) :
    BaseQuickAdapter<MainModuleBean, BaseViewHolder>(R.layout.item_home_service_menu_layout, data) {
    override fun convert(holder: BaseViewHolder, item: MainModuleBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.moduleName
        setRoundImageUrl(holder.itemView.findViewById<ImageView>(R.id.iv_top),item.moduleImg,3)
    }
}
