/*
 * Gson fills this address record from the JSON keys address, contact and contact_tel.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

data class Saddress(
    @SerializedName("address")
    val address: String, // 加载中心
    @SerializedName("contact")
    val contact: String,
    @SerializedName("contact_tel")
    val contactTel: String
)
