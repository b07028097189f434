/*
 * Groups one product's shipping-out data, nesting one ShipModel per variant in modelList, all
 * parsed from JSON by Gson.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * modelList is a MutableList, so entries can be added or removed after parsing. totalNum,
 * totalPrice and sellPrice keep the values from the JSON and are not recomputed from the list.
 */
data class ShipOut(
    @SerializedName("model_list")
    val modelList: MutableList<ShipModel>,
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
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("total_price")
    val totalPrice: String
)
