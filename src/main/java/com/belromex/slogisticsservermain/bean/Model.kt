/*
 * Gson maps one color/size entry: ids, names, a string price, and sale, to-out and out counts.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * myNum is a var defaulting to 0 with no SerializedName, unlike every other field.
 */
data class Model(
    @SerializedName("color_id")
    val colorId: Int,
    @SerializedName("color_name")
    val colorName: String,
    @SerializedName("sale_num")
    val saleNum: Int,
    @SerializedName("size_id")
    val sizeId: Int,
    @SerializedName("size_name")
    val sizeName: String,
    @SerializedName("sku_price")
    val skuPrice: String,
    @SerializedName("toout_num")
    val tooutNum: Int,
    @SerializedName("out_num")
    val outNum: Int,
    var myNum: Int = 0,
)
