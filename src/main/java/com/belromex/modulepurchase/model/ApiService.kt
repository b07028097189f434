/*
 * Declares the Retrofit endpoints for material purchase needs: listing price units, creating,
 * editing, reading and deleting a need, paging need lists, and offering on or collecting a need.
 * Retrofit builds the implementation from these annotations. Each suspend call posts its map as
 * URL-encoded form fields and returns the decoded ApiResponse.
 */
package com.belromex.modulepurchase.model

import com.belromex.common.bean.ApiResponse
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.bean.DemandSubBean
import com.belromex.modulepurchase.bean.NeedInfoBean
import com.belromex.res.bean.PriceUnitBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IMatProduct/GetMatUnit")
    suspend fun getMatUnit(@FieldMap requestMap: Map<String, String>): ApiResponse<List<PriceUnitBean>>

    @FormUrlEncoded
    @POST("IMatProduct/AddMatNeed")
    suspend fun addMatNeed(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * Takes the same mixed-type map as addMatNeed, which ServiceModel builds in the same way.
     */
    @FormUrlEncoded
    @POST("IMatProduct/EditMatNeed")
    suspend fun editMatNeed(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMatProduct/NeedInfo")
    suspend fun getNeedInfo(@FieldMap requestMap: Map<String,String>): ApiResponse<DemandInfoBean>

    @FormUrlEncoded
    @POST("IMatProduct/DelMatNeed")
    suspend fun delMatNeed(@FieldMap requestMap: Map<String,String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/GetMatNeed")
    suspend fun getMatNeed(@FieldMap map: Map<String, String>): ApiResponse<DemandSubBean>

    @FormUrlEncoded
    @POST("ISale/NeedOffer")
    suspend fun needOffer(@FieldMap map: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMatProduct/MyMatNeed")
    suspend fun myMatNeed(@FieldMap requestMap: Map<String,String>): ApiResponse<List<DemandInfoBean>>

    /**
     * The same need can also be read from IMatBiz/GetNeedOffer below. Both return NeedInfoBean,
     * and ServiceModel picks between them by app kind.
     */
    @FormUrlEncoded
    @POST("IShop/NeedInfo")
    suspend fun purchaseNeedInfo(@FieldMap map: Map<String,String>): ApiResponse<NeedInfoBean>

    @FormUrlEncoded
    @POST("IMatBiz/GetNeedOffer")
    suspend fun supplierNeedInfo(@FieldMap map: Map<String,String>): ApiResponse<NeedInfoBean>

    @FormUrlEncoded
    @POST("IShop/CollectNeed")
    suspend fun collectNeed(@FieldMap map: Map<String,String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/MyNeedLook")
    suspend fun myNeedLook(@FieldMap map: Map<String,String>): ApiResponse<List<DemandInfoBean>>
}
