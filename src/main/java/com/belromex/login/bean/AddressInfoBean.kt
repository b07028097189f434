package com.belromex.login.bean

/**
 * 卖家地址信息
 * @param address: String
 * @param city_id: String 市id,
 * @param district_id: String县区id
 * @param province_id: String 省id
 */
data class AddressInfoBean(
        var province_id :String,
        var city_id:String,
        var district_id:String,
        var address: String = "")
