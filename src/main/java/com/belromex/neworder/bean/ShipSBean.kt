/*
 * Holds one shipment record that Gson fills by mapping snake_case JSON keys onto camelCase
 * properties, including a nested mutable list of ShipOut entries.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Money and date values stay as unparsed strings. Gson can build this class without calling its
 * constructor, so a missing key leaves a property null or zero.
 */
data class ShipSBean (
    @SerializedName("out_date")
    val outDate: String,
    @SerializedName("out_money")
    val outMoney: String,
    @SerializedName("out_list")
    val outList: MutableList<ShipOut>,
    @SerializedName("out_num")
    val outNum: Int,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("to_outnum")
    val toOutnum: Int,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("will_id")
    val willId: Int,
    @SerializedName("apply_id")
    val applyId: Int,
    @SerializedName("sale_state")
    val saleState: Int,
    @SerializedName("ship_id")
    val shipId: Int,
    @SerializedName("exp_no")
    val expNo: String
)
