/*
 * Holds one feedback category, its id and name read from JSON.
 */
package com.belromex.modulefeedback.bean

import com.google.gson.annotations.SerializedName

data class FeedbackTypeInfo(
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("type_name")
    val typeName: String
)
