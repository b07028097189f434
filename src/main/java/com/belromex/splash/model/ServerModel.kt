/*
 * Wraps ApiService so screens can fetch store, buyer, logistics and publish-help data or report an
 * IM login with no arguments. Each call starts from the map returned by BaseModel's
 * buildTimeTokenRequestMap, adds one id field and hands the map to the matching Retrofit method.
 * The id comes from the "userId" entry in MMKV, except in getPublishHelp, which takes it from its
 * caller; so a user must be stored before the other calls.
 */
package com.belromex.splash.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.splash.bean.PublishHelpBean

class ServerModel : BaseModel() {

    /**
     * Built once per ServerModel from the shared Retrofit manager and reused by every call below.
     */
    private val apiService: ApiService = getRetrofitManager()
        .create(ApiService::class.java)

    /**
     * 获取客户端供应商店铺信息
     */
    suspend fun getStoreInfo(): ApiResponse<StoreInfo> {
        val params = buildTimeTokenRequestMap()
        // Stores whatever MMKV returns for "userId"; this line adds no check that a user is logged
        // in.
        params["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreInfo(params)
    }

    /**
     * 获取采购商信息
     */
    suspend fun getUserInfo(): ApiResponse<MemberInfo> {
        val params = buildTimeTokenRequestMap()
        params["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getUserInfo(params)
    }

    /**
     * 获取客户端物流商信息
     */
    suspend fun getLogisticsInfo(): ApiResponse<LogisticsInfo> {
        val params = buildTimeTokenRequestMap()
        // Sends the same stored userId as the other calls, but under the merchant_id field.
        params["merchant_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getLogisticsInfo(params)
    }

    /**
     * 通知 ImLogin 是否登录成功
     */
    suspend fun notifyImLoginSuccess(): ApiResponse<String> {
        val params = buildTimeTokenRequestMap()
        params["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.notifyImLoginSuccess(params)
    }

    /**
     * 获取发布帮助
     * @param typeId 类型
     */
    suspend fun getPublishHelp(typeId: String): ApiResponse<PublishHelpBean> {
        val params = buildTimeTokenRequestMap()
        // The caller's typeId is posted as admin_id; nothing else is added to the base map.
        params["admin_id"] = typeId
        return apiService.getPubHelp(params)
    }
}
