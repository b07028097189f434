/*
 * Builds one form map per request and sends it. Each map starts from buildTimeTokenRequestMap and
 * adds the caller's ids. Every call except the store QR code also adds the user id read from
 * MmkvHelper under "userId". Each method then suspends on the matching ApiService method and
 * returns its ApiResponse unchanged. The Retrofit proxy is created once per ServerModel and is the
 * only state the five calls share.
 */
package com.belromex.materialdetail.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.bean.StoreRecommendInfo

/**
 * 面料详情的请求，字段同 productdetail 的 ServerModel
 */
class ServerModel : BaseModel() {

    private val apiService: ApiService = retrofitManager.create(ApiService::class.java)

    /**
     * 获取商品详情
     */
    suspend fun getProductDetails(productId: String): ApiResponse<ProductDetailInfo> {
        val requestMap = buildTimeTokenRequestMap()
        // The user id is read again on every request, so a change of login shows up in the next
        // request without a new model.
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        return apiService.getProductDetails(requestMap)
    }

    /**
     * 获取店铺推荐商品列表
     */
    suspend fun getStoreRecommendList(productId: String, shopId: String): ApiResponse<List<StoreRecommendInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        requestMap["shop_id"] = shopId
        return apiService.getStoreRecommendList(requestMap)
    }

    /**
     * 收藏商品（is_collect 1为收藏，0为取消）
     */
    suspend fun collectProduct(isCollect: Boolean, productId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        requestMap["is_collect"] = if (isCollect) "1" else "0"
        return apiService.collectProduct(requestMap)
    }

    /**
     * 获取门店专属客服id
     */
    suspend fun getStoreCustomerServiceId(shopId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = shopId
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreCustomerServiceId(requestMap)
    }

    /**
     * 获取门店二维码
     */
    suspend fun getStoreQRC(storeId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = storeId
        // The same store id goes out twice, as shop_id and as data, and no user id is sent for the
        // QR code.
        requestMap["data"] = storeId
        return apiService.getStoreQRC(requestMap)
    }
}
