/*
 * Holds the process-wide Retrofit built once by NetworkApi.INSTANCE, and JvmName keeps Java
 * callers on NetworkApiKt.
 */
@file:JvmName("NetworkApiKt")

package com.belromex.common.network

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit

/**
 * 按当前 App 类型选择服务地址；设置项 api.base.url（系统属性）给出时，所有服务都用它
 */
val retrofitManager: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Because of the lazy block, the property and the app type are read only once. Checks run in
    // order, so an app that passes both the material and logistics checks gets the material URL.
    NetworkApi.INSTANCE.getApi(
        baseUrl = System.getProperty("api.base.url") ?: if (isMaterialApp(appContext)){
            MATERIAL_RELEASE_BASE_URL
        }else if (isLogisticsApp(appContext)){
            LOGISTICS_RELEASE_BASE_URL
        }else if (isSupplierApp(appContext) || isBuyerApp(appContext)){
            RELEASE_BASE_URL
        }else{RELEASE_BASE_URL}
    )
}
