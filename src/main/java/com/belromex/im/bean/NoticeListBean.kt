/*
 * Holds one notice entry; is_readed alone is mutable and note_aim alone nullable.
 */
package com.belromex.im.bean

data class NoticeListBean(
        var is_readed: Int,
        val note_content: String,
        val note_id: Int,
        val show_type: Int,
        val note_aim: String?,
        val note_img: String,
        val note_time: String,
        val note_title: String) {
}
