/*
 * A Gson-mapped filter group: a type name shown as a section header, and the properties listed
 * under it, each with an id and a display name.
 */
package com.belromex.smaterialproductkind.bean

import com.google.gson.annotations.SerializedName

data class ProductFilterInfo(
    @SerializedName("property_list")
    val propertyList: List<Property>,
    @SerializedName("type_name")
    val typeName: String
) {
    data class Property(
        @SerializedName("property_id")
        val propertyId: Int,
        @SerializedName("property_name")
        val propertyName: String
    )
}
