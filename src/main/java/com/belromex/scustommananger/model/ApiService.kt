package com.belromex.scustommananger.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CustomInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * All calls are form-encoded POSTs whose fields are plain strings, so lists travel as JSON text.
 * Each reply is wrapped in ApiResponse.
 */
interface ApiService {
    /**
     * 获取客户列表
     *
     * @param requestMap 参数requestMap
     * @return [ApiResponse<List<CustomInfo>>]
     */
    @FormUrlEncoded
    @POST("IShop/ShopCustomer")
    suspend fun getCustomList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<CustomInfo>>

    /**
     * 删除用户
     *
     * @param requestMap 请求map
     * @return [ApiResponse<String>]
     */
    @FormUrlEncoded
    @POST("IShop/BatchDel")
    suspend fun deleteCustomer(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 修改成VIP
     *
     * @param requestMap 请求map
     * @return [ApiResponse<String>]
     */
    @FormUrlEncoded
    @POST("IShop/BatchVip")
    suspend fun setToVip(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 设置成普通客户
     *
     * @param requestMap 请求map
     * @return [ApiResponse<String>]
     */
    @FormUrlEncoded
    @POST("IShop/BatchLow")
    suspend fun setToNormalCustomer(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 获取客户信息
     *
     * @param requestMap 请求map
     * @return [ApiResponse<CustomInfo>]
     */
    @FormUrlEncoded
    @POST("IShop/CustomerInfo")
    suspend fun getCustomInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<CustomInfo>

    /**
     * 编辑自定义描述信息
     *
     * @param requestMap 请求map
     * @return [ApiResponse<String>]
     */
    @FormUrlEncoded
    @POST("IShop/EditCustomer")
    suspend fun editCustomDesc(@FieldMap requestMap: Map<String, String>): ApiResponse<String>
}
