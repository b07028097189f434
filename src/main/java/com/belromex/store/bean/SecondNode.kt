/*
 * Wraps a StoreProductKindInfo.SubProductKind as a BaseNode for the adapter library's node tree.
 */
package com.belromex.store.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.adapter.StoreProductKindInfo

class SecondNode(override val childNode: MutableList<BaseNode>? = null,
                 val productKindInfo: StoreProductKindInfo.SubProductKind) : BaseNode() {

    /**
     * Read from productKindInfo each time it is accessed.
     */
    val title: String get() = this.productKindInfo.name
}
