/*
 * Wraps the Retrofit ApiService for the product detail screen. Each suspend method starts from the
 * inherited buildTimeTokenRequestMap, adds its own form fields, and returns the service's
 * ApiResponse unchanged. Most calls also add user_id, read from MmkvHelper under the key userId;
 * getStoreQRC alone sends none. The methods share only the apiService built once with the object,
 * so no call order is required and each call builds a fresh map.
 */
package com.belromex.productdetail.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.MemberInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.bean.StoreRecommendInfo

class ServerModel : BaseModel() {

    /**
     * Created from retrofitManager when the model is constructed; every method in this class sends
     * through this one proxy.
     */
    private val apiService : ApiService = retrofitManager.create(ApiService::class.java)

    /**
     * 获取商品详情
     * @param productId 产品ID
     * @return ApiResponse<ProductDetailInfo> - 商品详情容器
     */
    suspend fun getProductDetails(productId: String): ApiResponse<ProductDetailInfo> {
        val requestMap = buildTimeTokenRequestMap()
        // user_id is taken from what MmkvHelper holds under userId, so the request depends on the
        // stored value rather than on a parameter.
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        return apiService.getProductDetails(requestMap)
    }

    /**
     * 获取店铺推荐商品列表
     * @param productId 产品ID
     * @param shopId 店铺ID
     * @return ApiResponse<List<StoreRecommendInfo>> - 推荐商品列表
     */
    suspend fun getStoreRecommendList(
        productId: String,
        shopId: String
    ): ApiResponse<List<StoreRecommendInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        // Unlike getProductDetails, this call adds shop_id after product_id; both are passed
        // through exactly as the caller gives them.
        requestMap["shop_id"] = shopId
        return apiService.getStoreRecommendList(requestMap)
    }

    /**
     * 收藏商品
     * @param isCollect 是否收藏
     * @param productId 产品ID
     * @return ApiResponse<String>
     */
    suspend fun collectProduct(isCollect: Boolean, productId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        // 注意：is_collect 1为收藏，0为取消
        requestMap["is_collect"] = if (isCollect) "1" else "0"
        // One endpoint handles both adding and removing the favourite; only the is_collect value
        // differs between the two cases.
        return apiService.collectProduct(requestMap)
    }

    /**
     * 获取门店二维码
     * @param storeId 店铺ID
     * @return ApiResponse<String>
     */
    suspend fun getStoreQRC(storeId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = storeId
        // The same storeId is sent twice, once as shop_id and once as data, and no user_id is
        // added here.
        requestMap["data"] = storeId
        return apiService.getStoreQRC(requestMap)
    }

    /**
     * 获取门店专属客服id
     * @param shopId 店铺ID
     * @return ApiResponse<String> - 客服id
     */
    suspend fun getStoreCustomerServiceId(shopId: String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["shop_id"] = shopId
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreCustomerServiceId(requestMap)
    }

    /**
     * 获取待领取优惠券
     * @param productId 产品ID
     * @return ApiResponse<List<CouponBean>> - 待领取优惠券列表容器
     */
    suspend fun getActList(productId: String): ApiResponse<List<CouponBean>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId
        return apiService.getActList(requestMap)
    }

    /**
     * 领取优惠券
     * @param actId 优惠券ID
     * @return ApiResponse<Any>
     */
    suspend fun takeAct(actId: Int): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()
        // Form fields must be strings, so the Int coupon id is turned into text; for example, 42
        // becomes "42".
        requestMap["act_id"] = actId.toString()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.takeAct(requestMap)
    }

    /**
     * 一键领取优惠券
     * @return ApiResponse<Any>
     */
    suspend fun takeAllAct(): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // Unlike takeAct, no coupon or product id is added; the request carries only the base map
        // and user_id.
        return apiService.takeAllAct(requestMap)
    }

    /**
     * 获取用户信息
     * @return ApiResponse<MemberInfo> - 用户信息
     */
    suspend fun getUserInfo(): ApiResponse<MemberInfo> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // Sends the same fields as takeAllAct and returns the parsed MemberInfo wrapped in
        // ApiResponse.
        return apiService.getUserInfo(requestMap)
    }
}
