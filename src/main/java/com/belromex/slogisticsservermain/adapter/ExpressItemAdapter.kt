/*
 * Shows strings as checkable text cells, at most one of them selected. setChecked records a
 * position and redraws the rows, and convert marks the row whose layout position matches.
 */
package com.belromex.slogisticsservermain.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R

/**
 * 物品类型单选网格：setChecked 选中一项，getCheckedPosition 为 -1 时表示未选
 */
class ExpressItemAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_checkable_view, data) {

    private var checkedPosition = -1

    fun setChecked(position: Int) {
        checkedPosition = position
        // Redraws every row, so the previously selected row also loses its selected state.
        notifyDataSetChanged()
    }

    fun getCheckedPosition() = checkedPosition

    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
        // A position outside the list matches no row, so all rows show as unselected.
        holder.itemView.isSelected = holder.layoutPosition == checkedPosition
    }
}
