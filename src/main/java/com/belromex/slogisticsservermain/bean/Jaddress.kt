/*
 * Carries an address string, contact and contact phone, read by Gson from JSON keys.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

data class Jaddress(
    @SerializedName("address")
    val address: String,
    @SerializedName("contact")
    val contact: String,
    @SerializedName("contact_tel")
    val contactTel: String
)
