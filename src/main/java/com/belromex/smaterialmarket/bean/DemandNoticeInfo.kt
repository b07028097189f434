/*
 * Holds four immutable notice values: title, show time, head_img string and integer need_id.
 */
package com.belromex.smaterialmarket.bean

data class DemandNoticeInfo(val need_title: String, val show_time: String, val head_img: String, val need_id: Int)
