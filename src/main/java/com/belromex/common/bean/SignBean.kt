/*
 * Wraps one mutable usersig string, which can be reassigned after construction.
 */
package com.belromex.common.bean

data class SignBean(
    var usersig:String
)
