package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * description :券码返回
 */
data class CouponBean(
    @SerializedName("act_id") val actId: Int,
    @SerializedName("act_name") val actName: String,
    @SerializedName("act_type") val actType: Int,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("is_take") val isTake: Boolean,
    @SerializedName("min_money") val minMoney: String,
    @SerializedName("money") val money: String,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("act_money") val act_money:String)
