/*
 * Identifies one product variant by product, color and size ids, without a quantity, mapped from
 * snake_case JSON keys and Serializable.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductSelBean(
        @SerializedName("product_id")
        val productId: Int, @SerializedName("color_id")
        val colorId: Int, @SerializedName("size_id")
        val sizeId: Int
): Serializable
