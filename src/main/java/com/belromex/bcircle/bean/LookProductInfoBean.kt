package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

/**
 * describe：查看商品info详细
 */
data class LookProductInfoBean(

    @SerializedName("act_list")
    val actList: List<Act>,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("is_attent")
    val isAttent: Boolean,
    @SerializedName("is_collect")
    var isCollect: Boolean,
    @SerializedName("pic_num")
    val picNum: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("product_img")
    val productImg: String,
    @SerializedName("product_psn")
    val productPsn: String,
    @SerializedName("product_title")
    val productTitle: String,
    @SerializedName("product_type")
    val productType: Int,
    @SerializedName("sell_price")
    val sellPrice: String,
    @SerializedName("shop_floor")
    val shopFloor: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("origin_price")
    val oldPrice: String
)
