/*
 * Checks connectivity through the application context's ConnectivityManager on every request. When
 * offline, it swaps in an only-if-cached CacheControl with a seven-day max-stale before the chain
 * proceeds; connected requests pass through unchanged.
 */
package com.belromex.base.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.belromex.base.base.appContext
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 无网络时只从缓存读取（7 天内的缓存）
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A missing manager or active network counts as offline, since only an explicit true
        // passes the check.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        if (manager?.activeNetworkInfo?.isConnected != true) {
            request = request.newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(7, TimeUnit.DAYS).build())
                .build()
        }
        return chain.proceed(request)
    }
}
