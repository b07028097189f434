/*
 * Describes one cart line: product, chosen color and size ids, and quantity, each read from its
 * snake_case JSON key and Serializable.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductCartBean(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("color_id")
    val colorId: Int,
    @SerializedName("size_id")
    val sizeId: Int,
    @SerializedName("product_num")
    val productNum: Int
):Serializable
