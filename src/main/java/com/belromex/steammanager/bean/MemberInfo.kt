/*
 * Holds a member's user, role, contact, avatar and password fields, and is Serializable as a
 * whole.
 */
package com.belromex.steammanager.bean

import java.io.Serializable

data class MemberInfo(
    val user_id: Int,
    val user_name: String,
    val role_id: Int,
    val role_name: String,
    val mobile: String,
    val head_img: String,
    val password: String
):Serializable
