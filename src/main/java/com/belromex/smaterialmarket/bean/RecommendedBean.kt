/*
 * Wraps one ProductInfo list; without @SerializedName, Gson would match the key recommendedList.
 */
package com.belromex.smaterialmarket.bean

import com.belromex.common.bean.ProductInfo

data class RecommendedBean(
    val recommendedList : List<ProductInfo>
)
