/*
 * Fetches a customer service id for a shop: each call starts from the timestamp-token map, adds
 * shop_id and the stored user_id, and posts it to the matching endpoint.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper

class StoreChatModel:BaseModel() {
    private val apiService = retrofitManager.create(StoreChatApiService::class.java)

    /**
     * 获取专属客服标识(店铺)
     */
    suspend fun getStoreCustomerServiceId(shopId:String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = shopId
        // user_id is read from MMKV, while the access token in this map is time-based rather than
        // derived from this id.
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getStoreCustomerServiceId(requestMap)
    }

    /**
     * 获取专属客服标识(素材)
     */
    suspend fun getMaterialStoreCustomerServiceId(shopId:String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = shopId
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getMaterialStoreCustomerServiceId(requestMap)
    }
}
