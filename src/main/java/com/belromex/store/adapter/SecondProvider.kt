/*
 * Node provider for view type 2. It shows a SecondNode's title and, when a child view is clicked,
 * removes that node from its parent through the owning node adapter.
 */
package com.belromex.store.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.store.R
import com.belromex.store.bean.SecondNode

class SecondProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_store_category_product_kind_node_second

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNode
        helper.setText(R.id.title, entity.title)
    }


    /**
     * Does nothing if the provider has no adapter. Otherwise it finds the parent's position with
     * findParentNode, reads the parent item at that position and removes the clicked node from it.
     * The !! operators throw if either lookup yields null.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        val adapter = getAdapter()
        if (adapter != null) {
            // remove the clicked node from its parent
            val parentNode = getAdapter()?.getItem(
                getAdapter()?.findParentNode(
                    data
                )!!
            )
            adapter.nodeRemoveData(
                parentNode!!,
                data
            )
        }
    }

}
