/*
 * Declares the Retrofit endpoints for the search module: quick-search lists, search results,
 * clearing search history, shop and product adverts, and a shop's customer-service ID. Every call
 * is a form-encoded POST whose fields come from a caller-built map. Each call suspends and returns
 * the server body wrapped in ApiResponse. ServerModel creates the implementation and fills the
 * maps.
 */
package com.belromex.search.model

import com.belromex.common.bean.ApiResponse
import com.belromex.search.bean.ProductAdvertBean
import com.belromex.search.bean.QuickSearchInfo
import com.belromex.search.bean.SearchResultInfo
import com.belromex.search.bean.ShopAdvertBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime, and each map entry becomes one form field.
 * Callers must run these calls inside a coroutine.
 */
interface ApiService {
    /**
     * 获取快搜索列表
     */
    @FormUrlEncoded
    @POST("Ibase/GetSearchItem")
    suspend fun getQuickSearchList(@FieldMap requestMap: Map<String, String>): ApiResponse<QuickSearchInfo>

    /**
     * 获取布排
     */
    @FormUrlEncoded
    @POST("IMatBiz/GetMatSearch")
    suspend fun getFabricQuickSearchList(@FieldMap requestMap: Map<String, String>): ApiResponse<QuickSearchInfo>

    /**
     * 获取搜索结果列表
     */
    @FormUrlEncoded
    @POST("Ibase/GetSearchWord")
    suspend fun getSearchResultList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<SearchResultInfo>>

    /**
     * 清除搜索记录
     */
    @FormUrlEncoded
    @POST("IMall/ClearSearch")
    suspend fun clearSearch(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 获取店铺广告
     */
    @FormUrlEncoded
    @POST("IMall/ShopAdvert")
    suspend fun getShopAdvert(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ShopAdvertBean>>

    /**
     * 获取商品广告
     */
    @FormUrlEncoded
    @POST("IMall/ProductAdvert")
    suspend fun getProductAdvert(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductAdvertBean>>

    /**
     * 获取店铺客服ID
     */
    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

}
