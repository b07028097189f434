/*
 * Registration result that is Serializable; user_type is var, so it can change after creation.
 */
package com.belromex.login.bean

import java.io.Serializable

data class RegUserInfo(
    val content: String,
    val status: Int,
    val user_id: String,
    val shop_id: String,
    var user_type: Int
) : Serializable
