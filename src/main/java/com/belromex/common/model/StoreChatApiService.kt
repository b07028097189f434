/*
 * Retrofit endpoints that post a form-encoded map, built by StoreChatModel, and return a customer
 * service id string for a shop or for a material shop.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StoreChatApiService {
    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMatBiz/MatCusId")
    suspend fun getMaterialStoreCustomerServiceId(@FieldMap requestMap: Map<String, String>): ApiResponse<String>
}
