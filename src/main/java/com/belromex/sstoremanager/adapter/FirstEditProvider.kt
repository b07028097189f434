/*
 * Renders the top-level category rows of the editable category tree as view type 1, showing each
 * node's title and removing the row when its delete icon is tapped.
 */
package com.belromex.sstoremanager.adapter

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.bean.FirstEditNode
import com.belromex.sstoremanager.ext.removeAtExt

class FirstEditProvider : BaseNodeProvider() {
    init {
        // Registers the delete icon so that taps on it reach onChildClick below.
        addChildClickViewIds(R.id.iv_first_del)
    }

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_store_edit_product_kind_node_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val firstNode = item as FirstEditNode
        helper.setText(R.id.title, firstNode.title)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        adapter?.run {
            // The removal is keyed by the flat adapter position passed in, not by the node itself.
            adapter?.removeAtExt(position)
        }
    }
}
