/*
 * Gson model of a visitor record, with each field read from the snake_case JSON key named beside
 * it.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

data class HomeVisitorBean(
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("real_name")
    val realName: String,
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("user_id")
    val userId: Int
)
