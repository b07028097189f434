/*
 * Holds a verification code reply: a mobile number and its code.
 */
package com.belromex.modulepassword.bean

data class VerifyBean(
    val mobile: String,
    val verify_code: String
)
