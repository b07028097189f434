/*
 * Declares the Retrofit endpoints for store management: banner pictures, the store description and
 * decoration, product kinds, products within a kind, removing a product, and followers. Every call
 * is a form-encoded POST that takes a map of fields and suspends until the server's ApiResponse
 * wrapper arrives, parsed into the declared payload type. ServiceModel builds each map and gets
 * the implementation from getRetrofitManager(). Paths are relative, so they resolve against that
 * Retrofit instance's base URL.
 */
package com.belromex.sstoremanager.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.res.bean.BannerBean
import com.belromex.sstoremanager.bean.StoreDecorationInfo
import com.belromex.sstoremanager.bean.StoreFollowerBean
import com.belromex.sstoremanager.bean.StoreProductKindInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IHome/ShopAdvert2")
    suspend fun getStorePic(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BannerBean>>

    @FormUrlEncoded
    @POST("IShop/EditBrief")
    suspend fun submitStoreDecoration(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/ShopBrief")
    suspend fun getStoreDecorationInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreDecorationInfo>

    @FormUrlEncoded
    @POST("IShop/ShopKind")
    suspend fun getStoreProductKindList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<StoreProductKindInfo>>

    @FormUrlEncoded
    @POST("IShop/EditKind")
    suspend fun submitStoreProductKind(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/ShopKindProduct")
    suspend fun getProductByKindId(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductInfo>>

    @FormUrlEncoded
    @POST("IShop/AddKindProduct")
    suspend fun submitProductListWithKind(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/DelOneProduct")
    suspend fun deleteProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/AttentList")
    suspend fun getAttentList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<StoreFollowerBean>>

}
