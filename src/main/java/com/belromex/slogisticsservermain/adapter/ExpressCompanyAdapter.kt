/*
 * Binds each ExpressCompanyBean to an item_express_company row, loading shipImg into the picture
 * view through setRoundImageUrl and showing the company name. BaseQuickAdapter keeps the caller's
 * list and calls convert for each row it shows.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.slogisticsservermain.R

class ExpressCompanyAdapter(mutableList: MutableList<ExpressCompanyBean>):BaseQuickAdapter<ExpressCompanyBean, BaseViewHolder>(
    R.layout.item_express_company,mutableList){

    override fun convert(holder: BaseViewHolder, item: ExpressCompanyBean) {
        holder.itemView.findViewById<ImageView>(R.id.isbv_iv_pic).setRoundImageUrl(item.shipImg,2)
        holder.itemView.findViewById<TextView>(R.id.isbv_txt_name).text=item.name
    }
}
