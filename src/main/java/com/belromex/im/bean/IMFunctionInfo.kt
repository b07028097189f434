/*
 * Holds one IM function tile: a type code, label and drawable id.
 */
package com.belromex.im.bean

data class IMFunctionInfo(val type: Int, val name:String, val drawableId: Int)
