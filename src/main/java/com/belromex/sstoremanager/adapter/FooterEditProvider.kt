/*
 * Supplies the static footer row of the editable category list as view type 3, and convert binds
 * nothing because the layout needs no per-item data.
 */
package com.belromex.sstoremanager.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.sstoremanager.R

class FooterEditProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.item_store_edit_product_kind_footer_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {}
}
