/*
 * Carries one user record parsed by Gson, where several JSON keys differ from the Kotlin property
 * names.
 */
package com.belromex.share.bean

import com.google.gson.annotations.SerializedName

/**
 * isAgree is the only mutable property, defaulting to false.
 */
data class ShareUserBean(
    @SerializedName("real_name")
    val name: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("company_name")
    val shop: String,
    @SerializedName("head_img")
    val headUrl: String,
    @SerializedName("is_agree")
    var isAgree: Boolean = false,
)
