/*
 * Describes one coupon or promotion for an order, with its discount amount, minimum spend, whether
 * it can be used and why not, and Gson maps its snake_case keys.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderCouponBean(

    @SerializedName("act_id") val actId: Int,
    @SerializedName("act_money") val actMoney: Int,
    @SerializedName("act_name") val actName: String,

    //满多少金额后可用
    @SerializedName("full_money") val fullMoney: Int,
    @SerializedName("is_use") val isUse: Boolean,

    @SerializedName("not_reason") val notReason: String,
    @SerializedName("not_type") val notType:  Int,
    //满减券使用原因
    @SerializedName("reason") val reason: String

): Serializable
