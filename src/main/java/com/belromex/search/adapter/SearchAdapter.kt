/*
 * Shows each SearchResultInfo's keyName in rows built from a caller-supplied layout, whose root
 * view must be a TextView or the cast in convert throws.
 */
package com.belromex.search.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.search.bean.SearchResultInfo

/**
 * 检索数据适配器
 */
class SearchAdapter(layoutResId: Int, data: MutableList<SearchResultInfo>) :
    BaseQuickAdapter<SearchResultInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SearchResultInfo) {
        (holder.itemView as TextView).text = item.keyName
    }
}
