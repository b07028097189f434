/*
 * Goods line of an invoice, mapped from snake_case JSON keys by Gson; prices stay strings as
 * received.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * isSel has no JSON key, so it holds only local selection state and starts false.
 */
data class InvoiceGoodsBean(
    @SerializedName("model_list") val modelList: MutableList<Model>,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_img") val productImg: String,
    @SerializedName("product_psn") val productPsn: String,
    @SerializedName("product_title") val productTitle: String,
    @SerializedName("sell_price") val sellPrice: String,
    @SerializedName("total_num") val totalNum: Int,
    @SerializedName("total_price") val totalPrice: String,
    var isSel:Boolean = false
)
