/*
 * One follower of a store, where each SerializedName maps a snake_case key to a camelCase
 * property, and every value, including the ids and the time, is a string.
 */
package com.belromex.sstoremanager.bean

import com.google.gson.annotations.SerializedName

data class StoreFollowerBean(
    @SerializedName("attent_time") val attentTime: String,
    @SerializedName("company_name") val companyName: String,
    @SerializedName("grade_id") val gradeId: String,
    @SerializedName("head_img") val headImg: String,
    @SerializedName("real_name") val realName: String,
    @SerializedName("show_name") val showName: String,
    @SerializedName("user_id") val userId: String
) {

}
