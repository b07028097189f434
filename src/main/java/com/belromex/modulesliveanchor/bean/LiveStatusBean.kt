/*
 * Holds one live session's listing data; property names match the JSON keys directly, and only
 * type_id can be reassigned.
 */
package com.belromex.modulesliveanchor.bean

data class LiveStatusBean(

    val class_id: Int,

    val class_name: String,

    val end_time: String,

    val live_desc: String,

    val live_id: Int,

    val live_imgid: Int,

    val live_imgurl: String,

    val live_title: String,

    val show_time: String,

    val start_time: String,

    val state_id: Int,

    var type_id: Int

)
