/*
 * Carries one user's profile, read by Gson from snake_case JSON keys. It implements Serializable
 * so the whole record can go through Java serialization.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson sets fields by reflection, so a missing JSON key can leave a non-null String property
 * holding null.
 */
data class UserSelectBean(
    @SerializedName("address")
    val address: String ,
    @SerializedName("company_name")
    val companyName: String,
    @SerializedName("grade_id")
    val gradeId: Int,
    @SerializedName("head_img")
    val headImg: String ,
    @SerializedName("mobile")
    val mobile: String ,
    @SerializedName("nick_name")
    val nickName: String,
    @SerializedName("show_desc")
    val showDesc: String ,
    @SerializedName("show_name")
    val showName: String ,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_type")
    val userType: Int

) : Serializable
