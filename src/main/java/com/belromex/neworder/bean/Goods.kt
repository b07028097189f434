/*
 * Holds one product line of an order as Gson reads it from JSON, with each @SerializedName mapping
 * a snake_case key onto a camelCase property.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Prices and counts (sellPrice, skuNum, totalPrice, totalNum) stay Strings, while ids and image
 * sizes are Ints; modelList is mutable, so its entries can be changed in place.
 */
data class Goods(
    @SerializedName("brand_name")
    val brandName: String,
    @SerializedName("img_height")
    val imgHeight: Int,
    @SerializedName("img_width")
    val imgWidth: Int,
    @SerializedName("material_name")
    val materialName: String,
    @SerializedName("model_list")
    val modelList: MutableList<Sku>,
    @SerializedName("order_id")
    val orderId: Int,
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
    @SerializedName("sku_num")
    val skuNum: String,
    @SerializedName("total_price")
    val totalPrice: String,
    @SerializedName("total_num")
    val totalNum: String,
)
