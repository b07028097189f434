/*
 * Holds one item of the shop recommendation list that Gson parses from the response of the
 * shop-goods endpoint, with each property bound to a snake_case JSON key by @SerializedName.
 */
package com.belromex.productdetail.bean

import com.google.gson.annotations.SerializedName

/**
 * Flags such as is_vip and is_act arrive as Int, and prices and times arrive as String, so callers
 * must convert them; Gson can still leave these non-null properties null when a key is missing.
 */
data class StoreRecommendInfo(
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("good_num") val goodNum: Int,
    @SerializedName("img_height") val imgHeight: Int,
    @SerializedName("img_width") val imgWidth: Int,
    @SerializedName("is_vip") val isVip: Int,
    @SerializedName("material_name") val materialName: String,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_img") val productImg: String,
    @SerializedName("product_property") val productProperty: String,
    @SerializedName("product_psn") val productPsn: String,
    @SerializedName("product_title") val productTitle: String,
    @SerializedName("sell_price") val sellPrice: String,
    @SerializedName("sell_time") val sellTime: String,
    @SerializedName("show_time") val showTime: String,
    @SerializedName("main_label") val mainLabel: String,
    @SerializedName("product_type") val productType: Int,
    @SerializedName("is_act") val isAct: Int,
    @SerializedName("sub_label") val subLabel: String
)
