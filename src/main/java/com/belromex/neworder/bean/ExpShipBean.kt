package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * Description 物流信息bean
 */
data class ExpShipBean(
    @SerializedName("ship_id")
    var shipId: Int = 0,
    @SerializedName("ship_name")
    var shipName:String = "",
    @SerializedName("exp_time")
    var expTime: String = "",
    @SerializedName("exp_no")
    var expNo: String = ""

)
