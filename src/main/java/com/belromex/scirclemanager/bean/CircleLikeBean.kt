/*
 * Holds one like entry parsed by Gson, mapping snake_case JSON keys such as head_img and user_id
 * onto camelCase properties.
 */
package com.belromex.scirclemanager.bean

import com.google.gson.annotations.SerializedName

data class CircleLikeBean(

    @SerializedName("comment_time")
    val commentTime : String,
    @SerializedName("company_name")
    val companyName : String,
    @SerializedName("head_img")
    val headImg : String,
    @SerializedName("real_name")
    val realName : String,
    @SerializedName("user_id")
    val userId : Int


)
