/*
 * Holds one invoice goods payload parsed by Gson: a mutable list of InvoiceGoodsBean entries with
 * its counts, id, order flag and date.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * outDate defaults to an empty string, so constructor calls may omit it.
 */
data class InvoiceGoodsListBean(
    @SerializedName("out_list")
    val outList: MutableList<InvoiceGoodsBean>,
    @SerializedName("out_num")
    val outNum: Int,
    @SerializedName("to_outnum")
    val toOutnum: Int,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("will_id")
    val willId: Int,
    @SerializedName("is_order")
    val isOrder: Boolean,
    @SerializedName("out_date")
    val outDate: String = ""
)
