package com.belromex.common

/**
 * 接口 TOKEN 的 HMAC-SHA1 密钥（TokenHelper 用它给 timestamp / userid 签名）
 */
const val APP_TOKEN = "belromex-app-token"
