/*
 * Binds the read-only top-level category rows as view type 1 by writing each FirstNode's title
 * into the title view, with no clickable child views.
 */
package com.belromex.sstoremanager.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.bean.FirstNode

class FirstProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_store_product_kind_node_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws if a node of another class is routed to this provider.
        val firstNode = item as FirstNode
        helper.setText(R.id.title, firstNode.title)
    }
}
