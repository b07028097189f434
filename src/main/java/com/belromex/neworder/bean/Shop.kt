/*
 * Describes one shop's part of an order for Gson, nesting its Pro items in a mutable list next to
 * the totals.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * The total count is an Int, but the total price stays as text.
 */
data class Shop(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("pro_list")
    val proList: MutableList<Pro>,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("total_price")
    val totalPrice: String
)
