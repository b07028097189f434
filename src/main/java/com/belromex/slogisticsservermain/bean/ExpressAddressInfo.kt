/*
 * Holds one address record read from JSON by Gson, with each property bound to its snake_case key
 * through @SerializedName; it carries data only and has no behavior of its own.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep these defaults, while an explicit JSON null still lands in the nullable strings.
 */
data class ExpressAddressInfo(
    @SerializedName("address") val address: String? = "",
    @SerializedName("address_id") val addressId: Int = 0,
    @SerializedName("city_id") val cityId: Int = 0,
    @SerializedName("city_name") val cityName: String? = "",
    @SerializedName("contact") val contact: String? = "",
    @SerializedName("contact_tel") val contactTel: String? = "",
    @SerializedName("district_id") val districtId: Int = 0,
    @SerializedName("district_name") val districtName: String? = "",
    @SerializedName("is_default") val isDefault: Int = 0,
    @SerializedName("province_id") val provinceId: Int = 0,
    @SerializedName("province_name") val provinceName: String? = ""
)
