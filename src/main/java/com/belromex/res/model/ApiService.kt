/*
 * Declares five form-encoded POST endpoints for Retrofit. Each suspend method sends every entry of
 * its map as a form field. It returns the decoded body wrapped in ApiResponse, so callers must run
 * inside a coroutine.
 */
package com.belromex.res.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.MarketBuildingInfo
import com.belromex.common.bean.StartLiveBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IBase/GetCategorys")
    suspend fun getMarketBuildingList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<MarketBuildingInfo>>


    @FormUrlEncoded
    @POST("IBase/FloorGate")
    suspend fun getFloorGate(@FieldMap requestMap: Map<String, String>): ApiResponse<List<MarketBuildingInfo.Build.Gate>>

    /**
     * The response is typed as Any, so callers get only the ApiResponse wrapper and no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("IHome/EditVersion")
    suspend fun editVersion(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ishop/LiveInfo")
    suspend fun getLiveInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StartLiveBean>

    @FormUrlEncoded
    @POST("IShow/OpenAdvert")
    suspend fun openAdvert(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>
}
