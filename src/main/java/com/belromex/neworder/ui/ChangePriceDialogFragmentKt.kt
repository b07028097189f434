@file:JvmName("ChangePriceDialogFragmentKt")

package com.belromex.neworder.ui

/**
 * 标题
 */
const val ARG_TITLE = "title"

/**
 * 提示内容
 */
const val ARG_MSG = "msg"
