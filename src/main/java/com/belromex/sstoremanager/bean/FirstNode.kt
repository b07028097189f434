/*
 * Expandable first-level tree node that pairs its child nodes with a product kind and takes its
 * title from the kind's name.
 */
package com.belromex.sstoremanager.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class FirstNode(
    override val childNode: MutableList<BaseNode>,
    val productKindInfo: StoreProductKindInfo.SubProductKind
) : BaseExpandNode() {

    val title: String
        get() = productKindInfo.kind_name

}
