package com.belromex.login.ui

//获取验证码和登录的标识
const val AUTH_CODE_AND_LOGIN_TYPE: Int = 1 //验证码登录的类型
/**
 * The two values must differ so login and registration flows stay distinguishable.
 */
const val AUTH_CODE_TYPE: Int = 2  //验证码注册的类型
