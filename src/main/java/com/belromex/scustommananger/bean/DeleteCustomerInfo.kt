/*
 * Holds one customer id, which Gson writes under the JSON key user_id.
 */
package com.belromex.scustommananger.bean

import com.google.gson.annotations.SerializedName

data class DeleteCustomerInfo(
    @SerializedName("user_id")
    val userId: Int
)
