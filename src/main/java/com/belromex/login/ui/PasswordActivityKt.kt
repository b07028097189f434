/*
 * Integer codes for the passwordType extra that choose PasswordActivity's fragment.
 */
@file:JvmName("PasswordActivityKt")

package com.belromex.login.ui

const val REGISTER_SETTING_PASSWORD_TYPE = 0
const val LOGIN_INPUT_PASSWORD_TYPE = 1
