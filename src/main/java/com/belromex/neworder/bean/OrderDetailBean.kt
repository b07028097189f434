/*
 * Holds one order's details, including goods, address, state, payment proof and shipments, decoded
 * from JSON with Gson. Each property is tied to its snake_case key by SerializedName, so renaming
 * a Kotlin property keeps the mapping, but changing a key string breaks it.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * totalPrice stays a String and seconds a Long, exactly as the keys carry them. proList is
 * mutable, so callers can edit the goods in place, while expList is read-only.
 */
data class OrderDetailBean(
    @SerializedName("order_code")
    val orderCode: String,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("pro_list")
    val proList: MutableList<Goods>,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("saddress")
    val saddress: Saddress,
    @SerializedName("shop_floor")
    val shopFloor: String,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String,

    //    订单状态
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("state_name")
    val stateName: String,
    

    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("total_price")
    val totalPrice: String,

    @SerializedName("user_id")
    val userId: String,
    @SerializedName("seconds")
    val seconds: Long,
    @SerializedName("pay_proof")
    val payProof: PayProof,
    @SerializedName("payway_id")
    val paywayId: Int = 1,
    
    @SerializedName("rec_time")
    val recTime: String,
    @SerializedName("is_pb")
    val isPb: Boolean,
    @SerializedName("exp_list")
    val expList: List<ExpShipBean>
)
