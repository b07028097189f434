/*
 * Pairs an integer type code with a ProductInfo payload under productModelDict.
 */
package com.belromex.im.bean

import com.belromex.common.bean.ProductInfo

data class ProductInfoMessage(
        val type: Int,
        val productModelDict: ProductInfo
)
