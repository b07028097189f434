/*
 * Holds one detail record decoded by Gson. Each SerializedName annotation ties a Kotlin property
 * to its snake_case JSON key, so renaming a property keeps the wire format, but editing an
 * annotation string changes which key is read.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key absent from the JSON leaves a String or object
 * property null and an Int property zero, despite the non-null types.
 */
data class WillDetailInfoBean(
    @SerializedName("courier")
    val courier: String,
    @SerializedName("dest_city")
    val destCity: String,
    @SerializedName("exp_no")
    val expNo: String,
    @SerializedName("express_date")
    val expressDate: String,
    @SerializedName("expway_id")
    val expwayId: Int,
    @SerializedName("goods_info")
    val goodsInfo: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("jaddress")
    val jaddress: Jaddress,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("origin_city")
    val originCity: String,
    @SerializedName("pay_man")
    val payMan: String,
    @SerializedName("payway_id")
    val paywayId: Int,
    @SerializedName("receiver")
    val receiver: String,
    @SerializedName("saddress")
    val saddress: Saddress,
    @SerializedName("sender")
    val sender: String,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("state_name")
    val stateName: String,
    @SerializedName("wiil_no")
    val wiilNo: String,
    @SerializedName("will_detail")
    val willDetail: MutableList<WillBean>,
    @SerializedName("will_id")
    val willId: Int
)
