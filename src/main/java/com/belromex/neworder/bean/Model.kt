/*
 * Gson maps one color, by its id and name, together with a mutable list of Size entries.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

data class Model(
    @SerializedName("color_id")
    val colorId: Int,
    @SerializedName("color_name")
    val colorName: String,
    @SerializedName("size_list")
    val sizeList: MutableList<Size>,
)
