/*
 * Retrofit interface that declares the product and merchant endpoints as form-encoded POST calls.
 * Each suspend function sends its map entries as form fields to a path relative to the Retrofit
 * base URL. It returns an ApiResponse wrapping the decoded body. ServiceModel obtains the
 * implementation through getRetrofitManager().create and builds every map it passes in.
 */
package com.belromex.slaunchproduct.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductKind
import com.belromex.res.bean.ProductElement
import com.belromex.slaunchproduct.bean.BrandInfo
import com.belromex.slaunchproduct.bean.ColorAndSize
import com.belromex.slaunchproduct.bean.MaterialsInfo
import com.belromex.slaunchproduct.bean.ProductDetailInfo
import com.belromex.slaunchproduct.bean.ProductLabelInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Every endpoint takes its whole request as one FieldMap, so callers decide all field names,
     * including the ones from buildTimeTokenRequestMap.
     */
    @FormUrlEncoded
    @POST("IProduct/GetBrands")
    suspend fun getBrands(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BrandInfo>>

    @FormUrlEncoded
    @POST("IProduct/AddBrand")
    suspend fun addBrand(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IProduct/GetMerCategory")
    suspend fun searchProductKind(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductKind>>

    @FormUrlEncoded
    @POST("IProduct/GetMaterials")
    suspend fun searchMaterials(@FieldMap requestMap: Map<String, String>): ApiResponse<List<MaterialsInfo>>

    @FormUrlEncoded
    @POST("IProduct/GetProductModel")
    suspend fun getColorAndSize(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ColorAndSize>>

    @FormUrlEncoded
    @POST("IProduct/GetElements")
    suspend fun getDesignElements(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductElement>>

    @FormUrlEncoded
    @POST("IProduct/PublishProcuct")
    suspend fun publishProduct(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * Unlike the other endpoints, this one and ProductInfo are under the IMerchant path. Edits
     * therefore go to a different endpoint than publishing, even though the two payloads are built
     * the same way.
     */
    @FormUrlEncoded
    @POST("IMerchant/UpdateProcuct")
    suspend fun editProductInfo(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IMerchant/ProductInfo")
    suspend fun getProductInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<ProductDetailInfo>

    @FormUrlEncoded
    @POST("IProduct/GetLabels")
    suspend fun getMainLabel(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductLabelInfo>>

    @FormUrlEncoded
    @POST("IProduct/addMaterial")
    suspend fun addCustomMaterials(@FieldMap requestMap: Map<String, String>): ApiResponse<String>
}
