/*
 * Thin pass-through to UpdateAppApiService: the caller supplies the update-info URL and gets back
 * the parsed ApiResponse, with no token or extra parameters added.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.UpdateInfo
import com.belromex.common.network.retrofitManager

class UpdateAppModel:BaseModel() {
    private val apiService = retrofitManager.create(UpdateAppApiService::class.java)

    /**
     * 检查App是否有版本更新
     * @param url String
     * @return ApiResponse<UpdateInfo>
     */
    suspend fun getUpdateInfo(url:String): ApiResponse<UpdateInfo> {
        return apiService.getUpdateInfo(url)
    }
}
