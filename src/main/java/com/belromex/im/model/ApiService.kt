/*
 * Declares the Retrofit endpoints that ServerModel calls. Each method is a suspend POST sent as a
 * form-encoded body, where every entry of the passed map becomes one form field. The JSON reply is
 * parsed into the ApiResponse wrapper with that endpoint's payload type. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface. Callers
 * build the maps, and nothing here adds or checks fields.
 */
package com.belromex.im.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.im.bean.ImNoticeBean
import com.belromex.im.bean.NoticeListBean
import com.belromex.im.bean.StoreHomeInfo
import com.belromex.im.bean.TeamMemberInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Reports a completed IM login, and the reply payload is kept as a plain string.
     */
    @FormUrlEncoded
    @POST("IChat/ImLogin")
    suspend fun notifyImLoginSuccess(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * Fetches one merchant's StoreInfo, and ServerModel passes the shop id under merchant_id.
     */
    @FormUrlEncoded
    @POST("IMerchant/GetMerchantInfo")
    suspend fun getStoreInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreInfo>

    /**
     * Returns CustomInfo for one user, looked up within the shop named in the map.
     */
    @FormUrlEncoded
    @POST("IShop/CustomerInfo")
    suspend fun getUserInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<CustomInfo>

    /**
     * Marks a user as VIP for a shop, and the reply carries only a string payload.
     */
    @FormUrlEncoded
    @POST("IShop/Setuservip")
    suspend fun setUserToVip(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * Returns one page of ProductInfo, and the paging is set by the currentpage and pagesize
     * fields the caller supplies.
     */
    @FormUrlEncoded
    @POST("ISale/ShopProduct")
    suspend fun getProductList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductInfo>>

    /**
     * Adds a user as a member for the shop, and the reply payload is a string.
     */
    @FormUrlEncoded
    @POST("IChat/AddMember")
    suspend fun setAsCustomer(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * Both this and getMaterialInfo end in GetProBrief and parse into ProductInfo, but their path
     * prefixes differ, so they are separate endpoints.
     */
    @FormUrlEncoded
    @POST("IProduct/GetProBrief")
    suspend fun getProductInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<ProductInfo>

    /**
     * Material counterpart of getProductInfo, and ServerModel sends it the same user_id and
     * product_id fields.
     */
    @FormUrlEncoded
    @POST("IMatBiz/GetProBrief")
    suspend fun getMaterialInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<ProductInfo>

    //获取店铺主页信息
    @FormUrlEncoded
    @POST("IMember/GetShopProduct")
    suspend fun getStoreMainInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreHomeInfo>

    //获取所有公告分类及消息条数
    @FormUrlEncoded
    @POST("IChat/ShopNoteStat")
    suspend fun getShopNoteStat(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ImNoticeBean>>

    //获取类别公告列表
    @FormUrlEncoded
    @POST("IChat/ShopNotice")
    suspend fun getShopNotice(@FieldMap requestMap: Map<String, String>): ApiResponse<List<NoticeListBean>>

    //获取公告内提示商品信息
    @FormUrlEncoded
    @POST("ISale/ConsultProduct")
    suspend fun getConsultProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    //获取公告详情
    @FormUrlEncoded
    @POST("IChat/NoteInfo")
    suspend fun getNoteInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<NoticeListBean>

    //关注店铺
    @FormUrlEncoded
    @POST("IMember/SetAttent")
    suspend fun followStore(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    //获取店铺客服列表
    @FormUrlEncoded
    @POST("IRole/GetKefu")
    suspend fun getTeamMemberList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<TeamMemberInfo>>
}
