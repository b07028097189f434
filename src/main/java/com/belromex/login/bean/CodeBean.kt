/*
 * Pairs a mobile number with its verification code under snake_case JSON keys.
 */
package com.belromex.login.bean

import com.google.gson.annotations.SerializedName

data class CodeBean (
        @SerializedName("mobile") val mobile: String,

        @SerializedName("verify_code") val verifyCode: String)
