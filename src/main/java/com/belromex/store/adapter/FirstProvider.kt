/*
 * Node provider for view type 1. It binds a FirstNode's title and turns the arrow to 90 degrees
 * when the node is expanded and back to 0 when it is collapsed, so a recycled row never keeps a
 * stale angle.
 */
package com.belromex.store.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.store.R
import com.belromex.store.bean.FirstNode

class FirstProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_store_category_product_kind_node_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FirstNode
        helper.setText(R.id.title, entity.title)
        if (entity.isExpanded) {
            helper.getView<View>(R.id.iv_arrow).rotation = 90f
        } else {
            helper.getView<View>(R.id.iv_arrow).rotation = 0f
        }
    }

}
