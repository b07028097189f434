/*
 * Gson maps one history record from JSON: a date string, three integer counts and an integer id
 * under snake_case keys.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

data class InvoiceHisBean(
    @SerializedName("out_date")
    val outDate: String,
    @SerializedName("out_num")
    val outNum: Int,
    @SerializedName("to_outnum")
    val toOutnum: Int,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("will_id")
    val willId: Int
)
