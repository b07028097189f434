/*
 * Gson maps snake_case JSON onto one product and its per-color quantity and price lines.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class MOrderInfo(
    @SerializedName("model_list")
    val modelList: MutableList<Model>,
    @SerializedName("product_id")
    val productId: Int
) {
    /**
     * Referenced as MOrderInfo.Model, separate from the top-level Model class in this package.
     */
    data class Model(
        @SerializedName("color_id")
        val colorId: Int,
        @SerializedName("product_num")
        val productNum: Int,
        @SerializedName("product_price")
        val productPrice: String
    )
}
