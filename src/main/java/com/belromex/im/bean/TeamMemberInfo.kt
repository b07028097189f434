/*
 * Gson model for each element that getTeamMemberList returns, mapping snake_case JSON keys to
 * properties; is_online and role_id stay raw integers.
 */
package com.belromex.im.bean

import com.google.gson.annotations.SerializedName

data class TeamMemberInfo(
    @SerializedName("head_img") val headImg: String,
    @SerializedName("is_online") val isOnline: Int,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("role_id") val roleId: Int,
    @SerializedName("role_name") val roleName: String,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_name") val userName: String
)
