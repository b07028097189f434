/*
 * Declares the shop home endpoints as a Retrofit interface. Each method is a suspend POST that
 * sends the fields of a caller-supplied string map as a form-encoded body and returns the server's
 * ApiResponse wrapper around the decoded payload. Retrofit generates the implementation, so each
 * path is resolved against the base URL of the Retrofit instance that creates it. ServerModel
 * builds the field maps and calls these methods.
 */
package com.belromex.shome.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.bean.BannerBean
import com.belromex.shome.bean.HomeVisitorBean
import com.belromex.shome.bean.HotProductInfo
import com.belromex.shome.bean.MainModuleBean
import com.belromex.shome.bean.StoreNoticeInfo
import com.belromex.shome.bean.StoreStateInfo
import com.belromex.shome.bean.VisitorBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**店铺广告图*/
    @FormUrlEncoded
    @POST("IHome/GetAdvert1")
    suspend fun getStoreAD(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<BannerBean>>

    /**店铺商品状态统计数据*/
    @FormUrlEncoded
    @POST("IShop/ShopStat")
    suspend fun getStoreStatData(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<StoreStateInfo>>

    /**店铺通知*/
    @FormUrlEncoded
    @POST("IShop/GetNotes")
    suspend fun getStoreNotice(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<StoreNoticeInfo>>

    /**店铺热销商品排行*/
    @FormUrlEncoded
    @POST("IShop/ProductRank")
    suspend fun getHotProductList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<HotProductInfo>>
    /**详情页广告图接口*/
    @FormUrlEncoded
    @POST("IHome/ShopAdvert2")
    suspend fun shopAdvert(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<BannerBean>>

    /**设置商品是否显示价格*/
    @FormUrlEncoded
    @POST("IFound/SetShowPrice")
    suspend fun setShowPrice(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<Any>

    /**主模块图标接口*/
    @FormUrlEncoded
    @POST("IRole/MainModule")
    suspend fun getMainModule(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<MainModuleBean>>

    /**主模块权限接口*/
    @FormUrlEncoded
    @POST("IRole/ModuleAuth")
    suspend fun getMainRule(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<ModuleAuthInfo>

    /**今日数据接口*/
    @FormUrlEncoded
    @POST("IShop/GetBoards")
    suspend fun getHomeVisitorList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<HomeVisitorBean>>

    /**访客列表*/
    @FormUrlEncoded
    @POST("IShop/TodayView")
    suspend fun getVisitorList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<VisitorBean>>

}
