/*
 * Describes a market holding buildings, each holding floors, as nested lists; every level
 * implements IPickerViewData so a linked picker can show one level per column.
 */
package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData

data class StoreAddressInfo(
    val build_list: List<Building>,
    val market_id: Int,
    val market_name: String
) : IPickerViewData  {
    /**
     * Each level's picker text is only its name field, so two entries with the same name look
     * identical in the picker.
     */
    override fun getPickerViewText(): String {
        return market_name
    }

    data class Building(
        val ParentId: Int,
        val build_id: Int,
        val build_name: String,
        val floor_list: List<Floor>
    )  : IPickerViewData {
        override fun getPickerViewText(): String {
            return build_name
        }

        data class Floor(
            val ParentId: Int,
            val floor_id: Int,
            val floor_name: String
        ) : IPickerViewData {
            override fun getPickerViewText(): String {
                return floor_name
            }
        }
    }
}
