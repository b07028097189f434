/*
 * Holds a user profile that Gson builds from JSON, mapping each snake_case key onto a Kotlin
 * property; it is Serializable, so it can be passed between components.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only showDesc, showName and user_type are var, so only these three can change after parsing;
 * data-class equality and copy cover all eleven fields.
 */
data class CustomInfo(
        @SerializedName("chat_num")
        val chatNum: Int,
        @SerializedName("company_name")
        val companyName: String,
        @SerializedName("grade_id")
        val gradeId: Int,
        @SerializedName("head_img")
        val headImg: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("nick_name")
        val nickName: String,
        @SerializedName("show_desc")
        var showDesc: String,
        @SerializedName("show_name")
        var showName: String,
        @SerializedName("address")
        val address: String,
        @SerializedName("user_type")
        var user_type: Int,
        @SerializedName("user_id")
        val userId: Int) : Serializable
