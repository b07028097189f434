/*
 * Holds one product, color and size choice with a quantity, and Gson maps its snake_case keys.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MyInvoiceBean(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("color_id")val colorId: Int,
    @SerializedName("size_id") val sizeId: Int,
    @SerializedName("number") val number: Int = 0
):Serializable
