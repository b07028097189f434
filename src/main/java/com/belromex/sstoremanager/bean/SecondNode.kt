/*
 * Lower-level tree node with no children by default that wraps a product kind and uses kind_name
 * as its title.
 */
package com.belromex.sstoremanager.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNode(
    override val childNode: MutableList<BaseNode>? = null,
    val productKindInfo: StoreProductKindInfo.SubProductKind
) : BaseNode() {

    val title: String
        get() = productKindInfo.kind_name

}
