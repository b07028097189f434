/*
 * The update check gets its full address per call through @Url, so no fixed path is declared.
 */
package com.belromex.common.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.UpdateInfo

import retrofit2.http.GET
import retrofit2.http.Url

interface UpdateAppApiService {
    /**
     * 获取最新版本信息
     * @return ApiResponse<UpdateInfo>
     */
    @GET
    suspend fun getUpdateInfo(@Url url:String): ApiResponse<UpdateInfo>
}
