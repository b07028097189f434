/*
 * Declares the store-management HTTP endpoints as Retrofit suspend functions. Every call is a
 * form-url-encoded POST whose whole body comes from a single FieldMap, and each result is wrapped
 * in ApiResponse holding the decoded payload type. ServiceModel builds these maps, so callers
 * normally go through it rather than this interface. @JvmSuppressWildcards keeps the map's value
 * type as plain String in the Java signature, which Retrofit needs in order to accept the
 * parameter. Retrofit rejects a FieldMap containing null values, even though the declared type
 * allows them.
 */
package com.belromex.ssalemanager.model

import com.belromex.common.bean.ApiResponse
import com.belromex.res.bean.BannerBean
import com.belromex.ssalemanager.bean.AdvertBean
import com.belromex.ssalemanager.bean.AdvertHistoryBean
import com.belromex.ssalemanager.bean.ShopBriefInfo
import com.belromex.ssalemanager.bean.StorePromotionInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @description 接口服务
 */
interface ApiService {

    /**
     * Decodes a list of AdvertHistoryBean from the ishow/PutRecord path.
     */
    @POST("ishow/PutRecord")
    @FormUrlEncoded
    suspend fun getAdvertHistoryList(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<List<AdvertHistoryBean>>

    /**
     * The payload is typed as Any, so callers get whatever structure Gson produces and mostly rely
     * on the ApiResponse wrapper.
     */
    @POST("ishow/PutAdvert")
    @FormUrlEncoded
    suspend fun putAdvert(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<Any>


    @POST("ishow/AdvertList")
    @FormUrlEncoded
    suspend fun getAdvertList(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<List<AdvertBean>>


    /**
     * Returns a plain String payload, as do the other IShop write calls below.
     */
    @POST("IShop/EditAct")
    @FormUrlEncoded
    suspend fun editPromotion(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<String>

    @POST("IShop/SetShip")
    @FormUrlEncoded
    suspend fun setFreeDeliverLiveData(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<String>

    @POST("IShop/AddAct")
    @FormUrlEncoded
    suspend fun launchPromotion(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<String>

    @POST("IShop/DelAct")
    @FormUrlEncoded
    suspend fun deletePromotion(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<String>

    @POST("IShop/ShopBrief")
    @FormUrlEncoded
    suspend fun getShopBriefInfo(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<ShopBriefInfo>

    @POST("IHome/IsOpenLive")
    @FormUrlEncoded
    suspend fun isOpenLive(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<String>

    /**
     * Each list item is decoded into StorePromotionInfo using the JSON keys in its SerializedName
     * annotations, including the nested product_list.
     */
    @POST("IShop/ShopAct")
    @FormUrlEncoded
    suspend fun getStorePromotionList(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<List<StorePromotionInfo>>

    /**
     * The banner list comes from the IHome/ShopAdvert2 path.
     */
    @POST("IHome/ShopAdvert2")
    @FormUrlEncoded
    suspend fun getStorePic(
        @FieldMap requestMap: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<List<BannerBean>>
}
