/*
 * A category record whose property names match the keys as written; its getString override returns
 * class_name alone.
 */
package com.belromex.common.bean

import java.io.Serializable

//名称: ProductKind
//功能描述: 商品分类  只有名称内容
data class ProductKind(
        val class_id: String,
        val class_img: String,
        val class_name: String
) : StringBean(),Serializable {
    override fun getString(): String {
        return class_name
    }
}
