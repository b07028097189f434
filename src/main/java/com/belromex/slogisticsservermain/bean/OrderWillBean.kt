/*
 * One route entry from JSON: address, time, op code and remark, all strings.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

data class OrderWillBean(
    @SerializedName("acceptAddress")
    val acceptAddress: String,
    @SerializedName("acceptTime")
    val acceptTime: String,
    @SerializedName("opCode")
    val opCode: String,
    @SerializedName("remark")
    val remark: String
)
