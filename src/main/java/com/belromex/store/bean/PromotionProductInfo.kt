/*
 * Holds a promotion decoded from JSON by Gson. Each property is bound to its snake_case key
 * through @SerializedName, and the "productlist" array becomes the nested ProductInfo entries.
 * Both classes only carry data, so equality, hashing and copy follow the data class rules.
 */
package com.belromex.store.bean

import com.google.gson.annotations.SerializedName

/**
 * 促销商品信息
 */
data class PromotionProductInfo(
    @SerializedName("act_id")
    val actId: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("product_num")
    val productNum: Int,
    @SerializedName("productlist")
    val productList: List<ProductInfo>,
    @SerializedName("title")
    val title: String
) {
    /**
     * One product in the promotion list. Flags such as isVip, isAct and isShow stay Int as
     * received, and sellPrice and sellDate stay raw strings, so callers do any parsing or
     * formatting.
     */
    data class ProductInfo(
        @SerializedName("good_num")
        val goodNum: Int,
        @SerializedName("img_height")
        val imgHeight: Int,
        @SerializedName("img_width")
        val imgWidth: Int,
        @SerializedName("is_vip")
        val isVip: Int,
        @SerializedName("main_id")
        val mainId: Int,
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
        @SerializedName("sell_date")
        val sellDate: String,
        @SerializedName("sub_label")
        val subLabel: String,
        @SerializedName("product_type")
        val productType: Int,
        @SerializedName("is_act")
        val isAct: Int,
        @SerializedName("is_show")
        val isShow: Int,
        @SerializedName("sell_price")
        val sellPrice: String,
    )
}
