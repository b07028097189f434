/*
 * Holds one product entry as Gson reads it from JSON, with each snake_case key bound to a
 * camelCase property through SerializedName.
 */
package com.belromex.smanagerproduct.bean

import com.google.gson.annotations.SerializedName

/**
 * Counts, ids, image size and is_vip are Int, while the price and labels are String, so sell_price
 * keeps its text form and is not parsed as a number here.
 */
data class CollectGoodsBean(
    @SerializedName("consult_num")
    val consultNum: Int,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("is_vip")
    val isVip: Int,
    @SerializedName("main_label")
    val mainLabel: String,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_img")
    val productImg: String,
    @SerializedName("product_psn")
    val productPsn: String,
    @SerializedName("product_title")
    val productTitle: String,
    @SerializedName("sell_price")
    val sellPrice: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("sub_label")
    val subLabel: String,
    @SerializedName("view_num")
    val viewNum: Int
)
