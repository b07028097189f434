/*
 * Declares the Retrofit suspend endpoints behind a store detail screen: a shop brief, two paged
 * shop product listings, collecting a product, following a shop and looking up a customer-service
 * id. Each call posts form-encoded fields taken from a string map and gets back an ApiResponse
 * wrapper. The two listings share a result type and differ only in path.
 */
package com.belromex.modulemstoredetail.model

import com.belromex.common.bean.ApiResponse
import com.belromex.modulemstoredetail.bean.MaterialStoreInfoBean
import com.belromex.modulemstoredetail.bean.StoreWrapperBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IShop/ShopBrief")
    suspend fun shopBrief(@FieldMap map: MutableMap<String, String>): ApiResponse<MaterialStoreInfoBean>

    @FormUrlEncoded
    @POST("IProduct/GetShopProduct")
    suspend fun getShopProduct(@FieldMap map: MutableMap<String, String>): ApiResponse<StoreWrapperBean>

    @FormUrlEncoded
    @POST("IMatProduct/GetShopProduct")
    suspend fun getBizShopProduct(@FieldMap map: MutableMap<String, String>): ApiResponse<StoreWrapperBean>

    /**
     * The result is a plain string inside the ApiResponse, not a structured bean.
     */
    @FormUrlEncoded
    @POST("IMatProduct/CollectMat")
    suspend fun collectProduct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMatProduct/AttentShop")
    suspend fun attentShop(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMatBiz/MatCusId")
    suspend fun getMaterialStoreCustomerServiceId(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>
}
