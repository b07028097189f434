/*
 * Wraps one product id, which Gson writes under the key product_id.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class RequestProductBean(
        // 商品id
        @SerializedName("product_id") val productId: Int
)
