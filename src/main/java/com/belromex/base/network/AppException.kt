package com.belromex.base.network

import com.google.gson.JsonParseException
import java.io.IOException

/**
 * 请求失败：errCode 为服务器返回的 code（或下面的本地错误码），errorMsg 为给用户看的文字
 */
class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause)

/**
 * 把请求中抛出的异常转成 AppException
 */
fun handleException(e: Throwable): AppException = when (e) {
    is AppException -> e
    is JsonParseException -> AppException(1001, "解析错误，请稍后再试", e)
    is IOException -> AppException(1002, "网络连接错误，请稍后重试", e)
    else -> AppException(1000, "请求失败，请稍后再试", e)
}
