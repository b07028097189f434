/*
 * Shows the names of already chosen materials, one row each, and registers the delete icon as a
 * clickable child view.
 */
package com.belromex.slaunchproduct.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.MaterialsInfo

class MaterialsSelectedListAdapter(layoutResId: Int, data: MutableList<MaterialsInfo>) : BaseQuickAdapter<MaterialsInfo, BaseViewHolder>(layoutResId, data) {

    init {
        // This registration is what routes delete-icon taps to the adapter's child-click listener.
        addChildClickViewIds(R.id.imsv_iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialsInfo) {
        holder.setText(R.id.imsv_txt_name,item.material_name)
    }
}
