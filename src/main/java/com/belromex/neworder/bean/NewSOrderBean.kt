/*
 * Gson fills one order summary from JSON: ids and serial number, state, price, date, shop and user
 * display data, images, an item total and a record count.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key named in its SerializedName, so record_count lands in count;
 * isPb is the only var, so it can be changed after parsing.
 */
data class NewSOrderBean(
    @SerializedName("img_list")
    val imgList: List<Img>,
    @SerializedName("order_date")
    val orderDate: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("order_sn")
    val orderSn: String,
    @SerializedName("order_state")
    val orderState: Int,
    @SerializedName("real_price")
    val realPrice: String,
    @SerializedName("shop_floor")
    val shopFloor: String,
    @SerializedName("shop_headimg")
    val shopHeadimg: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_headimg")
    val userHeadimg: String,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("record_count")
    val count: Int,
    @SerializedName("is_pb")
    var isPb: Boolean = false
)
