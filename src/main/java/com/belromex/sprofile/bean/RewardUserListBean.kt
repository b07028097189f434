package com.belromex.sprofile.bean

import com.google.gson.annotations.SerializedName

/**
 *   Reward User list
 */
data class RewardUserListBean(@SerializedName("cus_list") val cusList: MutableList<RewardUserBean>,
                              @SerializedName("shop_num") val shopNum: Int = 0,
                              @SerializedName("user_num") val userNum: Int = 0)
