/*
 * Models one product's order entry for Gson: product id, price, and its color/size variants with
 * quantities.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class OrderInfo(
    @SerializedName("model_list")
    val modelList: MutableList<Model>,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_price")
    val productPrice: String
) {
    /**
     * One color and size pairing, with its quantity in productNum.
     */
    data class Model(
        @SerializedName("color_id")
        val colorId: Int,
        @SerializedName("product_num")
        val productNum: Int,
        @SerializedName("size_id")
        val sizeId: Int
    )
}
