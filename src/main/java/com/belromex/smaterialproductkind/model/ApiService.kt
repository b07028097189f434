/*
 * Declares the form-encoded POST endpoints used by the product-kind screen, each a suspend call
 * that sends the entries of a field map and returns the server reply wrapped in ApiResponse, with
 * the maps assembled by ServerModel.
 */
package com.belromex.smaterialproductkind.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialproductkind.bean.ProductFilterInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("IMatProduct/GetAdvert2")
    suspend fun getBannerData(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BannerBean>>

    /**
     * The value type is Any so this map can carry Int paging and kind values next to strings, and
     * the annotation keeps its Java signature as Map<String, Object> instead of a wildcard type.
     */
    @FormUrlEncoded
    @POST("IMatProduct/FindProduct")
    suspend fun getProductKindList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<ProductInfo>>

    @FormUrlEncoded
    @POST("IMatProduct/GeSearchtPtys")
    suspend fun getFilterListData(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductFilterInfo>>

    @FormUrlEncoded
    @POST("IMatProduct/CollectMat")
    suspend fun collectProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<String>
}
