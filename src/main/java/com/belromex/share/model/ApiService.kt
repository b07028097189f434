/*
 * Declares the Retrofit endpoints for the share module. Each method posts a form-encoded field map
 * and suspends until the server's ApiResponse arrives. The response carries a product list, a user
 * list, or an untyped result.
 */
package com.belromex.share.model

import com.belromex.common.bean.ApiResponse
import com.belromex.share.bean.ShareUserBean
import com.belromex.share.bean.WxProductBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    //微信分享列表
    @FormUrlEncoded
    @POST("IWxBiz/WxProList")
    suspend fun getWxProList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<WxProductBean>?>

    //分享用户列表
    @FormUrlEncoded
    @POST("IFound/AttentUser")
    suspend fun getAttentUser(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ShareUserBean>?>

    //分享用户操作
    @FormUrlEncoded
    @POST("IFound/AgreeShare")
    suspend fun agreeShare(@FieldMap requestMap: Map<String, String>): ApiResponse<Any?>

}
