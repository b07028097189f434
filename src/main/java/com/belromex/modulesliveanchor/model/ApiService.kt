/*
 * Declares Retrofit suspend endpoints for the live module: each posts its map as form-encoded
 * fields and returns the body parsed into ApiResponse with a typed payload.
 */
package com.belromex.modulesliveanchor.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductKind
import com.belromex.common.bean.StartLiveBean
import com.belromex.modulesliveanchor.bean.LiveStatusBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IShop/StartLive")
    suspend fun startLive(@FieldMap requestMap: Map<String, String>):
            ApiResponse<StartLiveBean>

    @FormUrlEncoded
    @POST("IShop/CloseLive")
    suspend fun closeLive(@FieldMap requestMap: Map<String, String>):
            ApiResponse<Any>

    @FormUrlEncoded
    @POST("IShop/PublishLive")
    suspend fun publishLive(@FieldMap requestMap: Map<String, String>):
            ApiResponse<String>

    /**
     * The payload is a list of LiveStatusBean records for the paged query built in
     * ServiceModel.shopLive.
     */
    @FormUrlEncoded
    @POST("IShop/ShopLive")
    suspend fun shopLive(@FieldMap requestMap: Map<String, String>):
            ApiResponse<List<LiveStatusBean>>

    /**
     * getProductKind posts to the IProduct path rather than IShop, and its payload is a mutable
     * ArrayList.
     */
    @FormUrlEncoded
    @POST("IProduct/GetBizCategory")
    suspend fun getProductKind(@FieldMap requestMap: Map<String, String>):
            ApiResponse<ArrayList<ProductKind>>
}
