/*
 * An area offered to the picker, which shows AreaName; areaID is read from the JSON key AreaID.
 */
package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class AreasInfo(val AreaName: String, @SerializedName("AreaID") val areaID: Int) : IPickerViewData {
    /**
     * Kotlin already generates getAreaID for areaID, so JvmName renames this one to avoid a JVM
     * signature clash.
     */
    @JvmName("areaIDOf") fun getAreaID() = areaID

    override fun getPickerViewText(): String {
        return AreaName
    }
}
