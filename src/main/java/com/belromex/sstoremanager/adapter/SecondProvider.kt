/*
 * Binds second-level category rows as view type 2, showing each SecondNode's title, and on a child
 * click removes the clicked node from its parent.
 */
package com.belromex.sstoremanager.adapter

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.bean.SecondNode

class SecondProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_store_product_kind_node_second

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNode
        helper.setText(R.id.title, entity.title)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        adapter.run {
            if (adapter != null) {
                // Finds the parent's flat position and fetches that parent node, then removes data
                // from it. Each !! throws if its lookup yields null.
                adapter?.nodeRemoveData(adapter?.getItem(adapter?.findParentNode(data)!!)!!, data)
            }
        }

    }

    override val itemViewType: Int
        get() = 2
}
