/*
 * Maps one payment proof from JSON: its images, plus the amount and operation time kept as raw
 * strings.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.SaleImageBean

data class PayProof(
    @SerializedName("img_list") val imgList: MutableList<SaleImageBean>,
    @SerializedName("money") val money: String,
    @SerializedName("op_time") val opTime: String
)
