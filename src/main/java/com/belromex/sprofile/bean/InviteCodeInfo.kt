package com.belromex.sprofile.bean

import com.google.gson.annotations.SerializedName

/**
 *  邀请码信息
 */
data class InviteCodeInfo(@SerializedName("invite_code") val inviteCode: String,
                          @SerializedName("invite_num") val inviteNum: Int,
                          @SerializedName("shop_id") val shopId: Int)
