/*
 * Expandable first-level node that wraps one sub-kind. Its children are the given childNode list,
 * and title reads the wrapped kind's name on each access.
 */
package com.belromex.store.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.adapter.StoreProductKindInfo

data class FirstNode(
    override val childNode:MutableList<BaseNode>,
    val productKindInfo: StoreProductKindInfo.SubProductKind
): BaseExpandNode() {
    val title: String
        get() = productKindInfo.name
}
