/*
 * Declares two form-encoded POST endpoints that each send a flat string field map and return a
 * ProductInfo list wrapped in ApiResponse; ServerModel picks which one to call.
 */
package com.belromex.cgoods.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    //我的商品列表
    @POST("ISale/ShopProduct")
    @FormUrlEncoded
    suspend fun getProductList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductInfo>>

    //序取货源端商品列表
    @POST("IMatBiz/SelMatProduct")
    @FormUrlEncoded
    suspend fun getSelMatProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductInfo>>
}
