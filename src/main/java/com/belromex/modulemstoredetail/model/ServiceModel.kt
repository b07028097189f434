/*
 * Sends store detail requests through the Retrofit ApiService. Each method starts from
 * buildTimeTokenRequestMap inherited from BaseModel, adds the user id stored in MmkvHelper under
 * "userId" and its own fields, then awaits the matching endpoint and returns its ApiResponse
 * unchanged. All methods suspend, so callers must run them inside a coroutine.
 */
package com.belromex.modulemstoredetail.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulemstoredetail.bean.StoreWrapperBean

class ServiceModel : BaseModel() {
    /**
     * Built once per model instance from the shared retrofitManager.
     */
    private val apiService: ApiService = retrofitManager.create(ApiService::class.java)


    suspend fun getShopProduct(
        shop_id: String,
        is_vip: String,
        type_id: String,
        keyword: String,
        currentpage: Int
    ): ApiResponse<StoreWrapperBean> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = shop_id
        map["type_id"] = type_id
        map["is_vip"] = is_vip
        map["keyword"] = keyword
        // Form fields must be strings, so page values are converted; for example, page 2 sends
        // currentpage="2" and pagesize="15".
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 15.toString()
        // The material app queries the product endpoint, other apps the material-business one
        return if (isMaterialApp(appContext)) apiService.getShopProduct(map) else apiService.getBizShopProduct(map)
    }

    suspend fun collectProduct(isCollect: Boolean, productId: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["product_id"] = productId
        // The flag goes out as "1" or "0", so isCollect=true sends is_collect=1.
        map["is_collect"] = if (isCollect) "1" else "0"
        return apiService.collectProduct(map)
    }

    suspend fun attentShop(isAttent: Boolean, shop_id: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = shop_id
        // Same encoding as collectProduct: false sends is_attent=0.
        map["is_attent"] = if (isAttent) "1" else "0"
        return apiService.attentShop(map)
    }

    suspend fun getMaterialStoreCustomerServiceId(shopId: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["shop_id"] = shopId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getMaterialStoreCustomerServiceId(map)
    }
}
