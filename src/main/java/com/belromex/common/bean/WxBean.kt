package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 微信支付下单返回的调起参数
 */
data class WxBean(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    @SerializedName("package")
    val packageX: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
