/*
 * Binds delivery addresses into rows of the layout the caller passes, showing contact, phone, the
 * joined address and a default marker.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.ExpressAddressInfo

class ExpressAddressAdapter(layoutId: Int, data: MutableList<ExpressAddressInfo>) :
    BaseQuickAdapter<ExpressAddressInfo, BaseViewHolder>(layoutId, data) {

    /**
     * Only the edit layout registers the edit icon for child clicks. Other layouts get no child
     * click events from it.
     */
    init {
        //只用于Edit界面
        if(layoutId == R.layout.item_express_address_edit_view){
            addChildClickViewIds(R.id.ieaev_iv_edit)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ExpressAddressInfo) {
        holder.setText(R.id.ieav_txt_name,item.contact)
        holder.setText(R.id.ieav_txt_phone,item.contactTel)
        // Province, city, district and street are joined with no separator.
        holder.setText(R.id.ieav_txt_address,item.provinceName+item.cityName+item.districtName+ item.address)
        // isDefault 1 shows the label. Both branches set visibility because rows are recycled and
        // may carry an earlier state.
        if(item.isDefault==1){
            holder.itemView.findViewById<TextView>(R.id.tv_default).visible()
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.tv_default).gone()
        }
    }
}
