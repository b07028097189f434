package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * Description   商品详情规格数据bean
 */
data class DetailModel(
    @SerializedName("color_id")
    val colorId: Int,
    @SerializedName("color_name")
    val colorName: String,
    @SerializedName("out_num")
    val outNum: Int,
    @SerializedName("sale_num")
    val saleNum: Int,
    @SerializedName("size_id")
    val sizeId: Int,
    @SerializedName("size_name")
    val sizeName: String,
    @SerializedName("sku_price")
    val skuPrice: String,
    @SerializedName("toout_num")
    val tooutNum: Int
)
