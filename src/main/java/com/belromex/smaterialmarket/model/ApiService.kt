/*
 * Declares the form-post endpoints for the material market: products, adverts, favourites,
 * followed shops, customer service and image search. Each method sends the caller's string map as
 * url-encoded form fields and suspends until the body is converted into an ApiResponse around a
 * typed payload. The interface adds no fields of its own, so the caller must supply every
 * parameter the server expects.
 */
package com.belromex.smaterialmarket.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialmarket.bean.CollectedStoreInfo
import com.belromex.smaterialmarket.bean.MaterialMainDataInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    //获取主页数据
    @FormUrlEncoded
    @POST("IMatProduct/GetHomePage")
    suspend fun getMainData(@FieldMap requestMap: Map<String, String>): ApiResponse<MaterialMainDataInfo>

    //收藏、取消 取消收藏 product_id is_collect
    @FormUrlEncoded
    @POST("IMatProduct/CollectMat")
    suspend fun collectProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    //广告
    @FormUrlEncoded
    @POST("IMatProduct/GetAdvert2")
    suspend fun getAdvert2(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BannerBean>>


    //我的收藏 user_id state_id keyword currentpage pagesize
    @FormUrlEncoded
    @POST("IMatBiz/MyMatCollect")
    suspend fun myMatCollect(@FieldMap map: Map<String, String>): ApiResponse<List<ProductInfo>>


    //收藏的店铺 user_id keyword currentpage pagesize
    @FormUrlEncoded
    @POST("IMatBiz/MyAttentShop")
    suspend fun myAttentShop(
        @FieldMap map: Map<String, String>
    ): ApiResponse<List<CollectedStoreInfo>>

    //置顶店铺 user_id shop_id
    @FormUrlEncoded
    @POST("IMatBiz/TopMatShop")
    suspend fun topMatShop(
        @FieldMap map: Map<String, String>
    ): ApiResponse<String>

    //关注、取消关注店铺 user_id shop_id is_attent
    @FormUrlEncoded
    @POST("IMatProduct/AttentShop")
    suspend fun attentShop(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<String>

    //客服信息
    @FormUrlEncoded
    @POST("IMatBiz/MatCusId")
    suspend fun getMaterialStoreCustomerServiceId(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<String>


    //图文搜索 user_id currentpage img_path pagesize
    @FormUrlEncoded
    @POST("IMatProduct/FindImgProduct")
    suspend fun findImgProduct(
        @FieldMap requestMap: Map<String, String>
    ): ApiResponse<List<ProductInfo>>

}
