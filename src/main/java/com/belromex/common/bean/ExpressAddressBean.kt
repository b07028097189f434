/*
 * Holds one shipping contact address as mutable, Serializable properties.
 */
package com.belromex.common.bean

import java.io.Serializable

/**
 * Every property has a default, so an empty address can be built with no arguments and filled in
 * one field at a time.
 */
data class ExpressAddressBean(
        var contact: String? = "",
        var contact_tel: String? = "",
        var company: String? = "",
        var address: String? = "",
        var is_book: Int = 0,
        var province_id: Int = 0,
        var city_id: Int = 0,
        var district_id: Int = 0,
        var areaString: String? = "",
        var guest_id: Int = 0,
        var address_id: Int = 0): Serializable
