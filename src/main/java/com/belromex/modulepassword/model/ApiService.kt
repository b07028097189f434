/*
 * Declares two form-encoded POST calls whose fields all come from one map built by the caller; one
 * returns a verification code bean, the other a string result.
 */
package com.belromex.modulepassword.model

import com.belromex.common.bean.ApiResponse
import com.belromex.modulepassword.bean.VerifyBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("IBase/GetVerifyCode")
    suspend fun getVerifyCode(
        @FieldMap
        params: MutableMap<String, String>
    ): ApiResponse<VerifyBean>

    @FormUrlEncoded
    @POST("IBase/SetPwd")
    suspend fun setPwd(
        @FieldMap
        params: MutableMap<String, String>
    ): ApiResponse<String>
}
