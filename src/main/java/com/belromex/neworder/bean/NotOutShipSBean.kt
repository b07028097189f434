/*
 * Gson maps the JSON keys named in @SerializedName onto a shipment summary: a mutable ShipOut
 * list, three counts and an amount kept as a string.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class NotOutShipSBean (
    @SerializedName("out_list")val outList: MutableList<ShipOut>,
    @SerializedName("out_num")val outNum: Int,
    @SerializedName("toout_money")val tooutMoney: String,
    @SerializedName("toout_num")val tooutNum: Int,
    @SerializedName("total_num")val totalNum: Int
)
