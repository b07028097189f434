/*
 * Pairs a module id with an authorization flag, one flat record per module.
 */
package com.belromex.steammanager.bean

data class AuthFunSubmit(
    val is_auth: Int,
    val module_id: Int
)
