package com.belromex.im.bean

import com.google.gson.annotations.SerializedName

/**
 * IM登录信息
 */
data class IMLoginInfo(
        @SerializedName("head_img")
        val headImg: String,
        @SerializedName("nick_name")
        val nickName: String,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("userno")
        val userNo: String,
        @SerializedName("usersig")
        val userSig: String
)
