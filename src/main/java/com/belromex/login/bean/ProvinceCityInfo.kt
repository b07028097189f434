package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData

data class ProvinceCityInfo(
    val Citys: List<City>, val ProvinceID: Int,
    val ProvinceName: String
) : IPickerViewData {

    data class City(val CityID: Int, val CityName: String) : IPickerViewData {
        override fun getPickerViewText(): String {
            return CityName
        }
    }

    /**
     * Picker rows show the province name here, and each City supplies its own row text.
     */
    override fun getPickerViewText(): String {
        return ProvinceName
    }
}
