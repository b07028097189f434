/*
 * A business area's id and name; the picker wheel displays the name.
 */
package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData

data class BusinessAreaInfo(val id: Int, val name: String) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
