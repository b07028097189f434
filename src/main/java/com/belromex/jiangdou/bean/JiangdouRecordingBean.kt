/*
 * A record whose Gson names are type_name, create_date and score, each defaulting to an empty
 * string.
 */
package com.belromex.jiangdou.bean

import com.google.gson.annotations.SerializedName

data class JiangdouRecordingBean(
    @SerializedName("type_name")
    var name: String = "",
    @SerializedName("create_date")
    var time: String = "",
    @SerializedName("score")
    var num: String = ""
)
