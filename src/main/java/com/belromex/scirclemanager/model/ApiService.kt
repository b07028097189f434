/*
 * Declares the Retrofit endpoints for a shop's circle posts, its products and the likes on a post.
 * Each one is a suspend POST whose fields come from one string map, sent as a form-encoded body.
 * Retrofit builds the implementation at runtime, ServerModel fills the maps and calls these
 * methods, and each result arrives wrapped in ApiResponse with the payload type shown.
 */
package com.belromex.scirclemanager.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.MyProductInfo
import com.belromex.scirclemanager.bean.CircleBeanInfo
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.bean.CircleLikeBean
import com.belromex.scirclemanager.bean.ProductInfoFromServer
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The server receives exactly the keys the caller put in the map, so a field the caller leaves out
 * is absent from the request. All methods are suspend and must be called from a coroutine.
 */
interface ApiService {
    //获取朋友圈列表
    @FormUrlEncoded
    @POST("IShop/ShopNotice")
    suspend fun getCircleList(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<List<CircleInfo>>

    //获取门店商品列表
    @FormUrlEncoded
    @POST("IMerchant/ShopProduct")
    suspend fun getProductList(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<List<MyProductInfo>>

    //发送朋友圈
    @FormUrlEncoded
    @POST("IShop/PublishNotice")
    suspend fun publishCircle(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<String>

    //删除朋友圈
    @FormUrlEncoded
    @POST("IShop/DelNotice")
    suspend fun deleteCircle(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<String>

    //根据id获取商品详情
    @FormUrlEncoded
    @POST("IProduct/GetProductInfo")
    suspend fun getProductInfoById(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<ProductInfoFromServer>

    //编辑朋友圈
    @FormUrlEncoded
    @POST("IShop/EditNotice")
    suspend fun editCircle(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<String>

    //获取我的朋友圈数据
    @FormUrlEncoded
    @POST("IProduct/GetMyCircle")
    suspend fun getCircleData(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<List<CircleBeanInfo>>

    //获取某条朋友圈的点赞列表
    @FormUrlEncoded
    @POST("IShop/NoticeGood")
    suspend fun getCircleLikeList(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<List<CircleLikeBean>>


}
