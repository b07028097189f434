/*
 * Maps each node of a two-level category tree to a view type: FirstNode gives 1, SecondNode gives
 * 2, and any other node gives -1.
 */
package com.belromex.store.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.bean.FirstNode
import com.belromex.store.bean.SecondNode

class StoreProductCategoryAdapter : BaseNodeAdapter() {
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is FirstNode) {
            //一级节点
            1
        } else if (node is SecondNode) {
            //二级节点
            2
        } else {
            -1
        }
    }

}
