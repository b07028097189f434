/*
 * Holds a live coupon's amounts and counts, with Gson mapping snake_case JSON keys onto camelCase
 * Int properties.
 */
package com.belromex.modulesliveanchor.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LiveCouponBean(

    @SerializedName("full_money")
    val fullMoney: Int,

    @SerializedName("limit_num")
    val limitNum: Int,

    @SerializedName("sub_money")
    val subMoney: Int,

    @SerializedName("total_num")
    val totalNum: Int,

    ) : Serializable
