/*
 * Adjusts the OkHttp and Retrofit builders that BaseNetworkApi passes into its two hooks. The
 * client gets a disk cache, cookies kept in SharedPreferences, two cache interceptors and
 * 30-second timeouts. Retrofit gets Gson conversion and coroutine call adapters. INSTANCE is the
 * single shared object. The cookie jar is built on first use, so appContext must be set before the
 * first client is built.
 */
package com.belromex.common.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.belromex.base.base.appContext
import com.belromex.base.network.BaseNetworkApi
import com.belromex.base.network.CoroutineCallAdapterFactory
import com.belromex.base.network.interceptor.CacheInterceptor
import com.belromex.base.network.interceptor.NetCacheInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 10MB 缓存
        builder.cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10485760L))
        // Reading cookieJar here creates it on first use, so cookies persist across restarts
        // through SharedPrefsCookiePersistor.
        builder.cookieJar(cookieJar)
        // An application interceptor runs once per call, even when the answer comes from the
        // cache.
        builder.addInterceptor(CacheInterceptor())
        // A network interceptor runs only when a request actually goes to the network, so cache
        // hits skip it.
        builder.addNetworkInterceptor(NetCacheInterceptor())
        builder.connectTimeout(30L, TimeUnit.SECONDS)//设置请求超时时间
        builder.readTimeout(30L, TimeUnit.SECONDS)//设置读取超时时间
        builder.writeTimeout(30L, TimeUnit.SECONDS)//设置写入超时时间
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // Uses a default Gson with no custom adapters or naming policy.
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        builder.addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }

    companion object {
        /**
         * The synchronized lazy makes every thread share one NetworkApi per process.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    val cookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }
}
