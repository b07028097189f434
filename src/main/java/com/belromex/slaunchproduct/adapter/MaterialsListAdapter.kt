/*
 * Shows material entries in a list, with each row's name and a check mark for entries held in the
 * adapter's own selection list. The selection only changes after setMaxSelectNum gives a positive
 * limit. Each setCheckedItem call then toggles one entry, and a toast refuses additions once the
 * limit is reached. Check marks follow the selection only when rows are bound again.
 */
package com.belromex.slaunchproduct.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.MaterialsInfo

class MaterialsListAdapter(layoutResId: Int, data: MutableList<MaterialsInfo>) : BaseQuickAdapter<MaterialsInfo, BaseViewHolder>(layoutResId, data) {

    //物料选择可能有选择数量限制，这里是已选择的已选择到的数量
    private val hasMaxCheckLimitList=mutableListOf<MaterialsInfo>()

    //设置最大可选择数量
    private var maxSelect=0

    override fun convert(holder: BaseViewHolder, item: MaterialsInfo) {
        holder.setText(R.id.itwcv_txt_name,item.material_name)
        // A hidden check icon (setGone true) marks an unselected row, so the icon shows only for
        // entries in the selection.
        if(hasMaxCheckLimitList.contains(item))
            holder.setGone(R.id.itwcv_iv_checked,false)
        else holder.setGone(R.id.itwcv_iv_checked,true)
    }

    /**
     * Returns the internal list itself, so changes made through it change the selection directly.
     */
    fun getCheckItemList(): MutableList<MaterialsInfo> = hasMaxCheckLimitList

    /**
     * Toggles one entry. For example, with a limit of 2 and two entries chosen, tapping a chosen
     * entry removes it, while tapping a third entry only shows the toast.
     */
    fun setCheckedItem(materialsInfo: MaterialsInfo) {

        // With a limit of zero or less, this call changes nothing.
        if (maxSelect > 0) {
            if (hasMaxCheckLimitList.contains(materialsInfo))
                hasMaxCheckLimitList.remove(materialsInfo)
            else {
                if (hasMaxCheckLimitList.size >= maxSelect) {
                    ToastUtils.s(appContext, "最多只能选择 $maxSelect 个")
                } else hasMaxCheckLimitList.add(materialsInfo)
            }
        }
    }

    fun setMaxSelectNum(maxSelectNum: Int) {
        maxSelect = maxSelectNum
    }

}
