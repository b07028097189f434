/*
 * Search keyword id and name; because every parameter has a default, a no-argument constructor
 * exists.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

data class SearchTextBean(
        @SerializedName("key_id")
        val keyId:Int=0,
        @SerializedName("key_name")
        val keyName:String=""
)
