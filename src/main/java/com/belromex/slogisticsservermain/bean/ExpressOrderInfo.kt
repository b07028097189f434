package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//快递订单实体类
data class ExpressOrderInfo(
    @SerializedName("courier") val courier: String,
    @SerializedName("dest_city") val destCity: String,
    @SerializedName("finish_time") val finishTime: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("will_no") val orderNo: String,
    @SerializedName("origin_city") val originCity: String,
    @SerializedName("receiver") val orderReceiver: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("sender") val sender: String,
    @SerializedName("ship_name") val shipName: String,
    @SerializedName("state_id") val stateId: Int,
    @SerializedName("state_name") val stateName: String,
    @SerializedName("take_time") val takeTime: String,
    @SerializedName("will_id") val willId: Int,
    @SerializedName("express_no") val expressNo: String,
    @SerializedName("exp_bean") val expBean: Int,

    @SerializedName("is_pay") val isPay: Boolean,
    @SerializedName("is_off") val isOff: Boolean,
    @SerializedName("is_self") val isSelf: Boolean,
    @SerializedName("payway_id") val paywayId: Int,
) : Serializable
