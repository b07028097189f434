/*
 * Describes one colour option and its list of sizes, read by Gson from snake_case JSON keys via
 * the SerializedName annotations.
 */
package com.belromex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Because Model is Serializable, Java serialization of it succeeds only if each Size in sizeList
 * is Serializable as well.
 */
data class Model(
        @SerializedName("color_id")
        val colorId: Int,
        @SerializedName("color_name")
        val colorName: String,
        @SerializedName("size_list")
        val sizeList: ArrayList<Size>
) : Serializable
