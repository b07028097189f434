/*
 * Shows filter groups as section headers, with their property names as selectable items, and turns
 * the selection into a SearchBean. Checked state lives in a SparseBooleanArray keyed by adapter
 * position. setCheckItem toggles one entry, resetFilter clears them all, convert colors each item
 * from it, and getFilterResult collects the checked ids per group.
 */
package com.belromex.smaterialproductkind.adapter

import android.util.SparseBooleanArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.smaterialproductkind.R
import com.belromex.smaterialproductkind.bean.ProductFilterInfo
import com.belromex.smaterialproductkind.bean.SearchBean
import com.belromex.smaterialproductkind.bean.SectionBean

class FilterSectionAdapter(
    layoutResId: Int,
    sectionHeadResId: Int,
    data: MutableList<SectionBean>
) :
    BaseSectionQuickAdapter<SectionBean, BaseViewHolder>(sectionHeadResId, layoutResId, data) {

    /**
     * Positions that were never set read as false; keys follow list order, so changing the data
     * shifts which item each key refers to.
     */
    private var checkItem: SparseBooleanArray = SparseBooleanArray()

    override fun convert(holder: BaseViewHolder, item: SectionBean) {
        val filterValue = holder.itemView as TextView
        filterValue.text = (item.sectionInfo as ProductFilterInfo.Property).propertyName
        // The position is looked up from the item, matching the keys that getFilterResult reads.
        val position = getItemPosition(item)
        if (checkItem.get(position)) {
            filterValue.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            filterValue.setBackgroundResource(R.drawable.black_corners_border_3_bg)
        } else {
            filterValue.setTextColor(ContextCompat.getColor(context, R.color.color999999))
            filterValue.setBackgroundResource(R.drawable.gray_corners_border_3_bg)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: SectionBean) {
        val filterName = helper.itemView as TextView
        filterName.text = (item.sectionInfo as ProductFilterInfo).typeName
    }

    fun setCheckItem(position: Int) {
        // Flips the stored value, so a second call on the same position unchecks it; the full
        // redraw updates the colors.
        checkItem.put(position, !checkItem.get(position))
        notifyDataSetChanged()
    }

    fun isCheckedItem(position: Int): Boolean {
        return checkItem.get(position)
    }

    fun resetFilter() {
        // A new empty array makes every position read false again.
        checkItem = SparseBooleanArray()
        notifyDataSetChanged()
    }

    /**
     * 获取选择结果
     */
    fun getFilterResult(): SearchBean {
        val searchBean = SearchBean()
        val checkClassIds = StringBuilder()
        val checkColorIds = StringBuilder()
        val checkWeightIds = StringBuilder()
        for(section in data) {
            // Checked headers, and rows whose parentName matches none of the three groups, fall
            // through every branch and add nothing.
            if(!checkItem.get(getItemPosition(section))) continue
            if(section.parentName == "面料类别" && !section.isHeader){
                checkClassIds.append((section.sectionInfo as ProductFilterInfo.Property).propertyId).append(",")
            } else if(section.parentName == "面料颜色" && !section.isHeader){
                checkColorIds.append((section.sectionInfo as ProductFilterInfo.Property).propertyId).append(",")
            } else if(section.parentName == "面料克重" && !section.isHeader){
                checkWeightIds.append((section.sectionInfo as ProductFilterInfo.Property).propertyId).append(",")
            }
        }
        // Each id was appended with a trailing comma and this drops the last one, so checked ids 3
        // and 7 give "3,7", and no checks give an empty string.
        if(checkClassIds.isNotEmpty()) checkClassIds.deleteCharAt(checkClassIds.length - 1).toString()
        if(checkColorIds.isNotEmpty()) checkColorIds.deleteCharAt(checkColorIds.length - 1).toString()
        if(checkWeightIds.isNotEmpty()) checkWeightIds.deleteCharAt(checkWeightIds.length - 1).toString()
        searchBean.class_ids = checkClassIds.toString()
        searchBean.color_ids = checkColorIds.toString()
        searchBean.weight_ids = checkWeightIds.toString()
        return searchBean
    }

}
