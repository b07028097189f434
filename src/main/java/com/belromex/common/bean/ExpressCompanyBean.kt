/*
 * Describes one shipping company, parsed by Gson from the id, kind_id, name and ship_img keys.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are val, so an instance cannot change after parsing.
 */
data class ExpressCompanyBean(
        @SerializedName("id")
        val id: Int,
        @SerializedName("kind_id")
        val kindId: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("ship_img")
        val shipImg: String) : Serializable
