/*
 * Address with its id, contact name and phone, mapped by Gson; because it implements Serializable,
 * it can be passed through Java serialization.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaleAddress(
        @SerializedName("address") val address: String,
        @SerializedName("address_id") val addressId: Int,
        @SerializedName("contact") val contact: String,
        @SerializedName("contact_tel") val contactTel: String
) : Serializable
