package com.belromex.im.bean

/**
 * 自定义消息
 */
data class CustomMessage(val type :Int)
