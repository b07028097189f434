/*
 * Maps each node of the product-category tree to a view type that matches a provider's
 * itemViewType.
 */
package com.belromex.sstoremanager.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.sstoremanager.bean.FirstEditNode
import com.belromex.sstoremanager.bean.FirstNode
import com.belromex.sstoremanager.bean.FooterNode
import com.belromex.sstoremanager.bean.SecondNode

class StoreProductKindAdapter : BaseNodeAdapter() {
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Both first-level node classes share type 1, so any one adapter shows them through a
        // single provider, either FirstProvider or FirstEditProvider. Any other class gets -1,
        // which none of these providers declares.
        return when (data[position]) {
            is FirstEditNode -> {
                1
            }
            is FirstNode -> {
                1
            }
            is SecondNode -> {
                2
            }
            is FooterNode -> {
                3
            }
            else -> -1
        }
    }

}
