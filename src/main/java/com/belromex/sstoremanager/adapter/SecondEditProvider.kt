/*
 * Binds the second-level category rows of the editable tree as view type 2, and removes a row from
 * its parent node when its delete icon is tapped.
 */
package com.belromex.sstoremanager.adapter

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.bean.SecondNode

class SecondEditProvider : BaseNodeProvider() {
    init {
        addChildClickViewIds(R.id.iv_sub_del)
    }

    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_store_edit_product_kind_node_second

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
                // Removal needs the parent node: findParentNode gives the parent's flat position,
                // getItem turns that into the node, and nodeRemoveData takes data out of the
                // parent's children and the displayed list.
                adapter?.nodeRemoveData(adapter?.getItem(adapter?.findParentNode(data)!!)!!, data)
            }
        }

    }
}
