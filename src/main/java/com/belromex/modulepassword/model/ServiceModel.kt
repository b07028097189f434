/*
 * Builds the request maps for the password module's two server calls and sends them through the
 * Retrofit service. Each call starts from buildTimeTokenRequestMap, adds the stored user id and
 * any call-specific fields, then passes the map on.
 */
package com.belromex.modulepassword.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepassword.bean.VerifyBean

class ServiceModel : BaseModel() {

    private val apiService: ApiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun getVerCode() : ApiResponse<VerifyBean> {
        val params = buildTimeTokenRequestMap()
        // The user id is read from MMKV under the key userId on each call, so the latest stored
        // value is sent.
        val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
        params["user_id"] = userId
        return apiService.getVerifyCode(params)
    }

    suspend fun setPwd(mobile :String, password : String) : ApiResponse<String> {
        val params = buildTimeTokenRequestMap()
        val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
        params["user_id"] = userId
        params["mobile"] = mobile
        params["password"] = password
        return apiService.setPwd(params)
    }
}
