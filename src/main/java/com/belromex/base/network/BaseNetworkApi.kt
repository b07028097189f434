/*
 * Each getApi call builds a new OkHttpClient shaped by setHttpClientBuilder, attaches it with the
 * base URL to a Retrofit.Builder, and lets setRetrofitBuilder finish that builder before it is
 * built.
 */
package com.belromex.base.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络请求构建基类：子类配置 OkHttpClient 与 Retrofit
 */
abstract class BaseNetworkApi {

    /**
     * 以 baseUrl 构建 Retrofit
     */
    fun getApi(baseUrl: String): Retrofit {
        val client = setHttpClientBuilder(OkHttpClient.Builder()).build()
        return setRetrofitBuilder(Retrofit.Builder().baseUrl(baseUrl).client(client)).build()
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
