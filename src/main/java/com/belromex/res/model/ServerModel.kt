/*
 * Builds the parameter map for each ApiService endpoint and calls it as a suspend function. Every
 * method starts from buildTimeTokenRequestMap() from BaseModel, adds its own fields and returns
 * the ApiResponse unchanged. The last three methods also add the user id stored in MMKV.
 */
package com.belromex.res.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.getVersionName
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.MarketBuildingInfo
import com.belromex.common.bean.StartLiveBean
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper

class ServerModel: BaseModel(){
    /**
     * A single Retrofit proxy is created per ServerModel from the shared retrofitManager.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    /**
     * 获取市场建筑列表
     */
    suspend fun getMarketBuildingList(cityId: String): ApiResponse<List<MarketBuildingInfo>> {
        // The map from BaseModel is mutable, so endpoint-specific keys are added onto it.
        val requestMap = buildTimeTokenRequestMap()
        requestMap["cityid"] = cityId
        return apiService.getMarketBuildingList(requestMap)
    }

    /**
     * 获取楼层门牌号列表
     */
    suspend fun getFloorGate(floor_id: String): ApiResponse<List<MarketBuildingInfo.Build.Gate>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["floor_id"] = floor_id
        return apiService.getFloorGate(requestMap)
    }

    suspend fun editVersion(jdegree:String, wdegree:String): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()
        // Reads the user id saved under MmkvHelper.USER_ID and sends it as user_id.
        val userId = MmkvHelper.getInstance().getObject(MmkvHelper.USER_ID, String::class.java)
        requestMap["user_id"] = userId
        requestMap["device_type"] = "1"
        // BRAND and MODEL are joined with no separator, so brand "acme" and model "X1" give
        // "acmeX1".
        requestMap["device_token"] = android.os.Build.BRAND + android.os.Build.MODEL
        // Reads the installed app's version name through the application context.
        requestMap["version_no"] = getVersionName(appContext)
        // The coordinate strings are passed through as given, with no check or formatting.
        requestMap["jdegree"] = jdegree
        requestMap["wdegree"] = wdegree
        return apiService.editVersion(requestMap)
    }

    suspend fun getLiveInfo(live_id: String): ApiResponse<StartLiveBean> {
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject(MmkvHelper.USER_ID, String::class.java)
        requestMap["user_id"] = userId
        requestMap["live_id"] = live_id
        return apiService.getLiveInfo(requestMap)
    }

    suspend fun openAdvert(advertId: String): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject(MmkvHelper.USER_ID, String::class.java)
        requestMap["user_id"] = userId
        requestMap["advert_id"] = advertId
        return apiService.openAdvert(requestMap)
    }
}
