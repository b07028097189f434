/*
 * Gson model for one team member's statistics row, with today, week and all-time counts next to
 * the member's identity and role name.
 */
package com.belromex.steammanager.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TeamMemberStateDataInfo(@SerializedName("all_num")
                                   val allNum: Int,
                                   @SerializedName("head_img")
                                   val headImg: String,
                                   @SerializedName("role_name")
                                   val roleName: String,
                                   @SerializedName("today_num")
                                   val todayNum: Int,
                                   @SerializedName("user_id")
                                   val userId: Int,
                                   @SerializedName("user_name")
                                   val userName: String,
                                   @SerializedName("week_num")
                                   val weekNum: Int) : Serializable
