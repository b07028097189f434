/*
 * Groups shipping companies under a kind name, parsed from a company_list array and a kind_name
 * key.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpressCompanyInfo(
        @SerializedName("company_list")
        val companyList: List<Company>,
        @SerializedName("kind_name")
        val kindName: String) {

    /**
     * Maps id, ship_img and name onto company-prefixed properties; this nested class is
     * Serializable, unlike its enclosing group.
     */
    data class Company(
            @SerializedName("id")
            val companyId: Int,
            @SerializedName("ship_img")
            val companyImg: String,
            @SerializedName("name")
            val companyName: String): Serializable
}
