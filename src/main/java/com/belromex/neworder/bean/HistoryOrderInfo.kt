/*
 * Describes one past order for Gson, combining the order's date, number and totals with shop and
 * user details and a list of per-product images held in a nested Img type.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * totalNum is an Int here but a String in Goods, and shopId and userId are Strings while orderId
 * is an Int; orderState is an Int code.
 */
data class HistoryOrderInfo(
    @SerializedName("img_list")
    val imgList: List<Img>,
    @SerializedName("order_date")
    val orderDate: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("order_sn")
    val orderSn: String,
    @SerializedName("real_price")
    val realPrice: String,
    @SerializedName("shop_floor")
    val shopFloor: String,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("will_id")
    val willId: Int,
    @SerializedName("shop_headimg")
    val shopHeadImg: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("user_headimg")
    val userHeadImg: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("order_state")
    val orderState: Int
) {
    /**
     * Has the same fields as the top-level Img but is a separate type, named HistoryOrderInfo.Img.
     */
    data class Img(
        @SerializedName("order_id")
        val orderId: Int,
        @SerializedName("product_id")
        val productId: Int,
        @SerializedName("show_img")
        val showImg: String
    )
}
