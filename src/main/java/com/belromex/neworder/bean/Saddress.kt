/*
 * Address with contact name and phone, which Gson maps from the keys address, contact and
 * contact_tel.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Saddress(
        @SerializedName("address") val address: String,
        @SerializedName("contact") val contact: String,
        @SerializedName("contact_tel") val contactTel: String
)
