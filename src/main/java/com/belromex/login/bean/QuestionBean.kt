/*
 * Question parsed by Gson, with @SerializedName mapping snake_case keys; itemList is a
 * MutableList, so its entries can be changed in place.
 */
package com.belromex.login.bean

import com.google.gson.annotations.SerializedName

data class QuestionBean(
    @SerializedName("item_list")
    val itemList: MutableList<Answer>,
    @SerializedName("quest_id")
    val questId: Int,
    @SerializedName("sort_num")
    val sortNum: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type_id")
    val typeId: Int
)
