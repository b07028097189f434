/*
 * Declares the feedback module's two form-encoded POST calls, one fetching the feedback types and
 * one submitting a feedback entry. Both take every form field from the caller's map.
 */
package com.belromex.modulefeedback.model

import com.belromex.common.bean.ApiResponse
import com.belromex.modulefeedback.bean.FeedbackTypeInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("IMall/GetSuggestType")
    suspend fun getFeedbackTypeList(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<List<FeedbackTypeInfo>>


    @FormUrlEncoded
    @POST("IMall/AddSuggest")
    suspend fun submitFeedback(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<String>
}
