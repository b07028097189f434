/*
 * Holds context text, creation time and state name, all strings, read by Gson from snake_case
 * keys.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

data class WillBean(
    @SerializedName("context")
    val context: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("state_name")
    val stateName: String
)
