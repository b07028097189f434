/*
 * Maps province JSON with capitalised keys, as named in @SerializedName, to a province holding its
 * cities; each level returns its name as picker text.
 */
package com.belromex.login.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class ProvinceCityInfo(
    @SerializedName("Citys") val citys: List<City>, @SerializedName("ProvinceID") val provinceID: Int,
    val ProvinceName: String
) : IPickerViewData {
    @JvmName("provinceIDOf") fun getProvinceID() = provinceID
    @JvmName("citysOf") fun getCitys() = citys

    data class City(@SerializedName("CityID") val cityID: Int, @SerializedName("CityName") val cityName: String) : IPickerViewData {
        @JvmName("cityIDOf") fun getCityID() = cityID
        override fun getPickerViewText(): String {
            return cityName
        }
    }

    override fun getPickerViewText(): String {
        return ProvinceName
    }
}
