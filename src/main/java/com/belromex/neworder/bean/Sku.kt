/*
 * Describes one colour and size pair with its sold count, mapped from snake_case keys through Gson
 * @SerializedName.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("color_id")
    val colorId: Int,
    @SerializedName("color_name")
    val colorName: String,
    @SerializedName("sale_num")
    val saleNum: Int,
    @SerializedName("size_id")
    val sizeId: Int,
    @SerializedName("size_name")
    val sizeName: String
)
