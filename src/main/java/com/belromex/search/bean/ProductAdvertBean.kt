package com.belromex.search.bean

import com.google.gson.annotations.SerializedName

/**
 * 产品广告
 */
data class ProductAdvertBean(
    @SerializedName("advert_id")
    val advertId: Int,
    @SerializedName(value = "img_height")
    val imgHeight: Int,
    @SerializedName(value = "img_width")
    val imgWidth: Int,
    @SerializedName("is_hot")
    val isHot: Boolean,
    @SerializedName(value = "main_label")
    val mainLabel: String,
    @SerializedName(value = "product_id")
    val productId: Int,
    @SerializedName(value = "product_title")
    val productTitle: String,
    @SerializedName(value = "shop_id")
    val shopId: Int,
    @SerializedName(value = "shop_name")
    val shopName: String,
    @SerializedName(value = "show_img")
    val showImg: String,
    @SerializedName(value = "type_id")
    val typeId: Int
)
