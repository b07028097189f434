/*
 * Holds one picture entry: title, target id, two image fields, link and type id.
 */
package com.belromex.steammanager.bean

data class StorePicInfo(
    val adert_title: String,
    val aim_id: Int,
    val big_img: String,
    val link_url: String,
    val show_img: String,
    val type_id: Int
)
