/*
 * Holds one answer option that Gson maps from snake_case keys; isSel is a local selection flag,
 * starting false.
 */
package com.belromex.login.bean

import com.google.gson.annotations.SerializedName

data class Answer (
        @SerializedName("quest_id") val questId: Int,

        @SerializedName("sort_num") val sortNum: Int,

        @SerializedName("title") val title: String,

        var isSel: Boolean = false)
