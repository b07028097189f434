/*
 * Declares the Retrofit endpoints behind the supplier profile screens, each a suspend call that
 * returns ApiResponse with a typed payload. Most are form-encoded POSTs whose fields all come from
 * one string map, so the caller (ServerModel here) picks every field name and value. updateAvatar
 * instead puts the user id and token in the query string and sends the image as the raw body.
 */
package com.belromex.sprofile.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.StoreInfo
import com.belromex.sprofile.bean.InviteCodeInfo
import com.belromex.sprofile.bean.RewardUserListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ApiService {
    /**
     * 供应商-商品-邀请码
     */
    @FormUrlEncoded
    @POST("IMerchant/GetInviteInfo")
    suspend fun getInviteInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<InviteCodeInfo>

    /**
     * 设置接收消息状态
     */
    @FormUrlEncoded
    @POST("IShop/SetPartChat")
    suspend fun receiveMsgState(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 查询店铺/供应商基本信息
     * 供应商-我的-供应商资料
     */
    @FormUrlEncoded
    @POST("IMerchant/GetMerchantInfo")
    suspend fun getStoreInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreInfo>

    /**
     * 供应商-我的-邀请数据
     */
    @FormUrlEncoded
    @POST("iplat/InviteStat")
    suspend fun getInviteList(@FieldMap requestMap: Map<String, String>): ApiResponse<RewardUserListBean>


    /**
     * 更新头像
     */
    @Streaming
    @POST("IBase/SetPcHeadImg")
    suspend fun updateAvatar(
        @Query("userid") userId: String,
        @Query("access_token") access_token: String,
        @Body requestBody: RequestBody
    ): ApiResponse<String>

    /**
     * 是否打开自动接单
     */
    @FormUrlEncoded
    @POST("IExpress/SetAutoPay")
    suspend fun setAutoPay(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 是否开启货源共享
     */
    @FormUrlEncoded
    @POST("IFound/SetProShare")
    suspend fun setProShare(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 是否开启不显示价格
     */
    @FormUrlEncoded
    @POST("IFound/SetShowPrice")
    suspend fun setShowPrice(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

}
