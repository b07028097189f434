package com.belromex.base.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 有网络时服务器的响应缓存 60 秒
 */
class NetCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
}
