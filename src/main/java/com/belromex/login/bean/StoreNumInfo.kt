/*
 * Gson maps the JSON keys gate_id and gate_no to these properties, and the picker shows gateNo as
 * each entry's text.
 */
package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class StoreNumInfo(
    @SerializedName("gate_id") val gateId: Int,
    @SerializedName("gate_no") val gateNo: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return gateNo
    }
}
