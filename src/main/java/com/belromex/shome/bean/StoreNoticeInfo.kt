/*
 * Holds one store notice that Gson reads from snake_case JSON keys.
 */
package com.belromex.shome.bean

import com.google.gson.annotations.SerializedName

/**
 * createDate stays a raw String, since no date parsing happens here.
 */
data class StoreNoticeInfo(@SerializedName("create_date") val createDate:String,
                           @SerializedName("note_id") val noteId:Int,
                           @SerializedName("title") val title:String,
                           @SerializedName("type_id") val typeId:Int)
