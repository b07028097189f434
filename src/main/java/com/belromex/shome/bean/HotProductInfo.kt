/*
 * Gson model of a hot product entry that maps snake_case JSON keys to camelCase properties. Counts
 * and ids are Int, while sellPrice stays a String.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null
 * property null at runtime.
 */
data class HotProductInfo(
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
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("sub_label")
    val subLabel: String,
    @SerializedName("unit_name")
    val unitName: String,
    @SerializedName("sell_price")
    val sellPrice: String,
    @SerializedName("view_num")
    val viewNum: Int
)
