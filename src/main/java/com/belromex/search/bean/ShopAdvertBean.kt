package com.belromex.search.bean

import com.google.gson.annotations.SerializedName

/**
 * 店铺广告
 */
data class ShopAdvertBean(
    @SerializedName(value = "advert_id")
    val advertId: Int,
    @SerializedName(value = "is_hot")
    val isHot: Boolean,
    @SerializedName(value = "shop_id")
    val shopId: Int,
    @SerializedName(value = "shop_name")
    val shopName: String,
    @SerializedName(value = "show_img")
    val showImg: String,
    @SerializedName(value = "type_id")
    val typeId: Int
)
