package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * 协商接口的类
 */
data class NegotiateBean(
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("is_shop")
    val isShop: Boolean,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("state_name")
    val stateName: String,
    @SerializedName("total_money")
    val totalMoney: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val userName: String
)
