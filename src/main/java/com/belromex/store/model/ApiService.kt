/*
 * Declares the Retrofit endpoints the store screens use: the store home page, its promotions,
 * following a store, the store's customer-service id, its product kinds, and the products of one
 * kind. Each call is a suspend form-encoded POST whose body is exactly the given field map, and
 * each reply is read as an ApiResponse around its typed payload. ServerModel builds every map and
 * is the only caller shown.
 */
package com.belromex.store.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.store.adapter.StoreProductKindInfo
import com.belromex.store.bean.PromotionProductInfo
import com.belromex.store.bean.StoreHomeInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit creates the implementation at runtime, so these method signatures and annotations are
 * the whole contract.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("IMember/GetShopProduct")
    suspend fun getStoreMainInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreHomeInfo>

    @FormUrlEncoded
    @POST("IMall/GetShopAct")
    suspend fun getStorePromotionInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<List<PromotionProductInfo>>

    @FormUrlEncoded
    @POST("IMember/SetAttent")
    suspend fun followStore(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMall/GetShopKind")
    suspend fun getStoreProductKindList(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<List<StoreProductKindInfo>>

    @FormUrlEncoded
    @POST("IMall/KindProduct")
    suspend fun getProductByKindId(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<List<ProductInfo>>
}
