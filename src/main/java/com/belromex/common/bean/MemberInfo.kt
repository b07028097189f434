/*
 * Holds one member's profile as a Serializable data class, mixing mutable strings with integer
 * codes for certification, type, sex and score; only city_id is read-only.
 */
package com.belromex.common.bean

import java.io.Serializable

/**
 * The last four parameters have defaults, so construction may omit them; is_cert() returns the
 * same value as the property under the JVM name isCertValue.
 */
data class MemberInfo(

    val city_id: String,
    var alipayno: String,
    var birthday: String,
    var class_id: String,
    var class_name: String,
    var email: String,
    var head_img: String,
    var height: String,
    var hobby: String,
    var mobile: String,
    var nick_name: String,
    var real_name: String,
    var signature: String,
    var user_no: String,
    var user_score: Int,
    var user_sex: Int,
    var user_type: Int,
    var weight: String,
    var wxpayno: String,
    var is_cert: Int,
    var audit_desc: String,
    var usersig: String,
    var user_id:Int,
    var is_autopay:Boolean = false,
    var is_reply :Boolean = false,
    var face_img:String = "",
    var exp_addr:String = ""

) : Serializable {
    // 调用处按函数读取 is_cert()
    @JvmName("isCertValue")
    fun is_cert(): Int = is_cert
}
