package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData

data class AreasInfo(val AreaName: String, val AreaID: Int) : IPickerViewData {

    /**
     * The picker shows AreaName as the row label; AreaID is never displayed.
     */
    override fun getPickerViewText(): String {
        return AreaName
    }
}
