/*
 * Shows the caller-supplied IMFunctionInfo list as tiles, each displaying its drawable and its
 * name.
 */
package com.belromex.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.im.R
import com.belromex.im.bean.IMFunctionInfo

class IMFunctionAdapter(data: MutableList<IMFunctionInfo>) : BaseQuickAdapter<IMFunctionInfo, BaseViewHolder>(R.layout.item_im_function_view, data) {

    override fun convert(holder: BaseViewHolder, item: IMFunctionInfo) {
        // drawableId must be a valid drawable resource id.
        holder.setImageResource(R.id.iifv_iv_pic, item.drawableId)
        holder.setText(R.id.iifv_txt_name, item.name)
    }
}
