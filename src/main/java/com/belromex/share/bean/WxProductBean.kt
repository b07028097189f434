/*
 * Models a product post parsed by Gson, with its title, shop and user names, string timestamps, a
 * share flag and a list of Img entries. The last two properties have no SerializedName key.
 */
package com.belromex.share.bean

import com.google.gson.annotations.SerializedName

/**
 * isUnfold and maxLines, defaulting to false and 0, are the only var properties, so they can
 * change after parsing.
 */
data class WxProductBean(
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("img_list")
    val imgList: List<Img>,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_psn")
    val productPsn: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("show_time")
    val showTime: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("is_share")
    val isShare: Boolean,

    var isUnfold: Boolean = false,// 是否展开
    var maxLines: Int = 0,
)
