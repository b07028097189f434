/*
 * Declares the Retrofit endpoints behind the splash module's server calls. Each is a suspend,
 * form-encoded POST whose whole body comes from one string map, so callers build every field
 * themselves, and each result arrives wrapped in ApiResponse. ServerModel is the class that builds
 * those maps and calls these methods from coroutines.
 */
package com.belromex.splash.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.splash.bean.PublishHelpBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @POST("IMerchant/GetMerchantInfo")
    @FormUrlEncoded
    suspend fun getStoreInfo(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<StoreInfo>

    @POST("IMember/GetMemberInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<MemberInfo>

    /**
     * Posts to the same path as getStoreInfo, but the reply is parsed as LogisticsInfo instead of
     * StoreInfo.
     */
    @POST("IMerchant/GetMerchantInfo")
    @FormUrlEncoded
    suspend fun getLogisticsInfo(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<LogisticsInfo>

    @POST("IChat/ImLogin")
    @FormUrlEncoded
    suspend fun notifyImLoginSuccess(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<String>

    @POST("IShow/GetProHelp")
    @FormUrlEncoded
    suspend fun getPubHelp(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<PublishHelpBean>
}
