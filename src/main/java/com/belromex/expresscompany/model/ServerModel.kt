/*
 * Fetches express company kinds, picking the endpoint by whether the running app is the logistics
 * app, so callers get one result type either way.
 */
package com.belromex.expresscompany.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ExpressCompanyInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager

class ServerModel : BaseModel(){
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun getExpressCompanyList(): ApiResponse<List<ExpressCompanyInfo>> {
        // Both endpoints receive the same map from buildTimeTokenRequestMap.
        val requestMap = buildTimeTokenRequestMap()
        return if (appContext.isLogisticsApp()) apiService.getLogisticsExpressCompanyList(requestMap) else
            apiService.getExpressCompanyList(requestMap)
    }
}
