/*
 * Declares two form-encoded POST calls that take the same field map and return the same list of
 * company kinds; ServerModel chooses which endpoint to call.
 */
package com.belromex.expresscompany.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ExpressCompanyInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IExpress/GetShips")
    suspend fun getExpressCompanyList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ExpressCompanyInfo>>

    @FormUrlEncoded
    @POST("IBase/GetShips")
    suspend fun getLogisticsExpressCompanyList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ExpressCompanyInfo>>
}
