/*
 * Expandable tree node for one promotion; BaseExpandNode supplies the isExpanded flag that decides
 * whether its child nodes are shown.
 */
package com.belromex.store.provider

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.bean.PromotionProductInfo

data class PromotionHeaderNode(
    override val childNode: MutableList<BaseNode>?,
    val promotionProductInfo: PromotionProductInfo
) : BaseExpandNode()
