/*
 * Pairs an integer type code with a user id string.
 */
package com.belromex.im.bean

data class TransferInfoMessage(val type: Int,val userId: String)
