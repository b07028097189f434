/*
 * Expandable first-level tree node for editing that wraps a product kind and its child nodes, and
 * supplies a footer node through NodeFooterImp.
 */
package com.belromex.sstoremanager.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp

data class FirstEditNode(
    override val childNode: MutableList<BaseNode>,
    val productKindInfo: StoreProductKindInfo.SubProductKind
) : BaseExpandNode(), NodeFooterImp {

    /**
     * The getter builds a new FooterNode on every read, so two reads never return the same
     * instance.
     */
    override val footerNode: BaseNode
        get() = FooterNode()

    val title: String
        get() = productKindInfo.kind_name

}
