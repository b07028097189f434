package com.belromex.search.bean

import com.google.gson.annotations.SerializedName

/**
 * 检索数据
 */
data class SearchResultInfo(
    @SerializedName(value = "key_id")
    val keyId: Int,
    @SerializedName(value = "key_name")
    val keyName: String

)
