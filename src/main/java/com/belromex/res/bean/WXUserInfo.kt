package com.belromex.res.bean

import java.io.Serializable

/**
 * 微信授权后取到的用户信息
 */
data class WXUserInfo(
    val openid: String,
    val nickname: String,
    val sex: Int,
    val province: String,
    val city: String,
    val headimgurl: String
) : Serializable
