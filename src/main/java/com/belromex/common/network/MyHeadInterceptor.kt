/*
 * Makes an OkHttp interceptor that copies each outgoing request, appends a fixed token header, and
 * sends the copy on down the chain.
 */
package com.belromex.common.network

import okhttp3.Interceptor
import okhttp3.Response

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        //设置请求头
        builder.addHeader("token", "token123456")
        // 构建一个新的请求对象
        val request = builder.build()
        // 继续处理请求并返回结果
        return chain.proceed(request)
    }
}
