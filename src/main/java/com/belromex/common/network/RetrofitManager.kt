package com.belromex.common.network

import retrofit2.Retrofit

/**
 * 以函数形式取共用的 retrofitManager
 */
fun getRetrofitManager(): Retrofit = retrofitManager
