/*
 * Lays out a promotion list in which PromotionHeaderNode rows, type 1, span the full width, and
 * every other node, type 2, goes to ProductProvider.
 */
package com.belromex.store.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.provider.ProductProvider
import com.belromex.store.provider.PromotionHeaderNode
import com.belromex.store.provider.PromotionTabHeaderProvider

class StorePromotionAdapter : BaseNodeAdapter() {

    init {
        //头部标题
        addFullSpanNodeProvider(PromotionTabHeaderProvider())
        //条目内容
        addNodeProvider(ProductProvider())

    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val obj = data[position]
        // Anything that is not a header falls to type 2.
        return if (obj is PromotionHeaderNode) 1 else 2
    }
}
