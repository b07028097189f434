/*
 * Holds one province and its cities for a two-level picker, where each level supplies its display
 * text through IPickerViewData.
 */
package com.belromex.slogisticsservermain.bean

import com.contrarywind.interfaces.IPickerViewData

data class ProvinceCityInfo(
    val Citys: List<City>,
    val ProvinceID: Int,
    val ProvinceName: String
):IPickerViewData{
    override fun getPickerViewText(): String {
        return ProvinceName
    }

    data class City(
        val CityID: Int,
        val CityName: String
    ):IPickerViewData{
        /**
         * The second picker level shows each city by name.
         */
        override fun getPickerViewText(): String {
            return CityName
        }
    }
}
