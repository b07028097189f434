/*
 * Carries one size line for Gson, with its count as an Int and its unit and total prices as
 * unparsed strings.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("size_id")
    val sizeId: Int,
    @SerializedName("size_name")
    val sizeName: String,
    @SerializedName("sku_num")
    val skuNum: Int,
    @SerializedName("sku_price")
    val skuPrice: String,
    @SerializedName("total_price")
    val totalPrice: String
)
