package com.belromex.search.bean

import com.google.gson.annotations.SerializedName

/**
 * 快速检索数据
 */
data class QuickSearchInfo(
    @SerializedName(value = "sys_data")
    val sysData: MutableList<SearchResultInfo>,
    @SerializedName(value = "user_data")
    val userData: MutableList<SearchResultInfo>
)
