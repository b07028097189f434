/*
 * One notice conversation row; noread_num drives MessageNoticeAdapter's unread badge.
 */
package com.belromex.im.bean

data class ImNoticeBean(
        val head_img: String,val nick_name :String,
        val noread_num: Int,
        val note_time: String,
        val note_title:String,
        val note_type: Int
)
