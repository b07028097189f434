/*
 * A module's authorization flag plus its child modules, each with its own flag and parent id.
 */
package com.belromex.steammanager.bean

data class AuthFunInfo(
    val child_list: List<Child>,
    var is_auth: Int,
    val module_id: Int,
    val module_name: String
) {
    data class Child(
        var is_auth: Int,
        val module_id: Int,
        val module_name: String,
        val parentid: Int
    )
}
