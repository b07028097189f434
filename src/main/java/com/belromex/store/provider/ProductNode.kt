package com.belromex.store.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.store.bean.PromotionProductInfo

/**
 * Leaf tree node that carries one promotion product for ProductProvider to draw.
 */
data class ProductNode(
    override val childNode: MutableList<BaseNode>?,
    val productInfo: PromotionProductInfo.ProductInfo
) : BaseNode()
