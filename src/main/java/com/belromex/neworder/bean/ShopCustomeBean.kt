/*
 * Property names are the snake_case keys themselves, so no @SerializedName mapping is needed.
 */
package com.belromex.neworder.bean

data class ShopCustomeBean (
    val chat_num: Int,
    val company_name: String,
    val grade_id: Int,
    val head_img: String,
    val mobile: String,
    val nick_name: String,
    val show_name: String,
    val user_id: Int
)
