/*
 * Holds the reply that ApiService.wxLogin returns, with Gson mapping the server's snake_case JSON
 * keys onto these properties.
 */
package com.belromex.login.bean

import com.google.gson.annotations.SerializedName

data class WxLoginBean(
    @SerializedName("is_mobile")
    val isMobile: Boolean,

    @SerializedName("status")
    val status: Int,

    @SerializedName("user_id")
    val userId: String,

    @SerializedName("user_type")
    val userType: Int,
)
