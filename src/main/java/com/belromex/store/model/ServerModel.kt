/*
 * Turns typed store requests into form field maps and passes them to ApiService. Every method
 * takes a fresh base map from BaseModel's buildTimeTokenRequestMap, adds user_id read from
 * MmkvHelper under the key "userId", adds its own fields, and returns the service reply unchanged.
 * Numbers go out as decimal strings, so currentPage 2 and pageSize 20 are sent as "2" and "20". No
 * method checks the reply or catches failures, so callers must handle error responses and thrown
 * network exceptions.
 */
package com.belromex.store.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.store.adapter.StoreProductKindInfo
import com.belromex.store.bean.PromotionProductInfo
import com.belromex.store.bean.StoreHomeInfo

class ServerModel : BaseModel() {
    /**
     * Built once per ServerModel from the shared retrofitManager and reused for every call.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun getStoreMainInfo(
        storeId: String,
        typeId: Int,
        isVip: Int,
        currentPage: Int,
        pageSize: Int
    ): ApiResponse<StoreHomeInfo> {
        // A new map per call keeps one request's fields from leaking into the next.
        val requestMap = buildTimeTokenRequestMap()
        // Whatever the MMKV store holds under "userId" is sent as-is; none of these methods checks
        // it before the request.
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        requestMap["shop_id"] = storeId
        requestMap["type_id"] = typeId.toString()
        requestMap["is_vip"] = isVip.toString()
        requestMap["currentpage"] = currentPage.toString()
        requestMap["pagesize"] = pageSize.toString()
        return apiService.getStoreMainInfo(requestMap)
    }

    suspend fun getStorePromotionInfo(
        storeId: String,
        currentPage: Int,
        pageSize: Int
    ): ApiResponse<List<PromotionProductInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        requestMap["shop_id"] = storeId
        requestMap["currentpage"] = currentPage.toString()
        requestMap["pagesize"] = pageSize.toString()
        return apiService.getStorePromotionInfo(requestMap)
    }

    suspend fun followStore(storeId: String, followState: Int): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        requestMap["shop_id"] = storeId
        // Whatever followState the caller passes is sent as is_attent without validation.
        requestMap["is_attent"] = followState.toString()
        return apiService.followStore(requestMap)
    }

    suspend fun getStoreCustomerServiceId(shopId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        // Field order here differs from the other methods, but fields are looked up by key, so it
        // changes nothing.
        requestMap["shop_id"] = shopId
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        return apiService.getStoreCustomerServiceId(requestMap)
    }

    suspend fun getStoreProductKindList(shop_id: String): ApiResponse<List<StoreProductKindInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = shop_id
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        return apiService.getStoreProductKindList(requestMap)
    }

    suspend fun getProductByKindId(
        shop_id: String,
        kindId: Int,
        currentPage: Int,
        pageSize: Int,
        keyword: String = ""
    ): ApiResponse<List<ProductInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = userId
        requestMap["shop_id"] = shop_id
        requestMap["kind_id"] = kindId.toString()
        requestMap["currentpage"] = currentPage.toString()
        requestMap["pagesize"] = pageSize.toString()
        // The keyword field is always sent, as an empty string when the caller gives none.
        requestMap["keyword"] = keyword
        return apiService.getProductByKindId(requestMap)
    }
}
