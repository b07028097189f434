/*
 * Retrofit declarations for the recharge and score-history calls. Each call posts a form-encoded
 * field map and returns an ApiResponse.
 */
package com.belromex.moduleJiangdou.model

import com.belromex.common.bean.ApiResponse
import com.belromex.jiangdou.bean.JiangdouRecordingBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * This call shares its endpoint with rechargeByAli. ServerModel tells them apart by sending
     * payway_id 1 here and 2 for Ali.
     */
    @FormUrlEncoded
    @POST("IShow/Recharge")
    suspend fun rechargeByWx(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShow/Recharge")
    suspend fun rechargeByAli(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMember/userscore")
    suspend fun userScore(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<JiangdouRecordingBean>>
}
