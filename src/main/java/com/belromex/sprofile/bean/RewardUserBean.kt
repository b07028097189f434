package com.belromex.sprofile.bean

import com.google.gson.annotations.SerializedName

/**
 *   Reward User
 */
data class RewardUserBean(@SerializedName("show_name") var name: String = "",
                          @SerializedName("nick_name") var nickName: String = "",
                          @SerializedName("company_name") var shop: String = "",
                          @SerializedName("head_img") var headUrl: String = "",
                          @SerializedName("user_id") var userId: String = "")
