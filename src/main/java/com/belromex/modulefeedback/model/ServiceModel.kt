/*
 * Turns the feedback screen's requests into API calls through a Retrofit service created once per
 * instance. Each method starts from the map returned by buildTimeTokenRequestMap, adds its own
 * form fields, and sends the map.
 */
package com.belromex.modulefeedback.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulefeedback.bean.FeedbackTypeInfo

class ServiceModel : BaseModel() {

    private val apiService = retrofitManager.create(ApiService::class.java)


    suspend fun getFeedbackTypeList(): ApiResponse<List<FeedbackTypeInfo>> {

        val requestMap = buildTimeTokenRequestMap()
        return apiService.getFeedbackTypeList(requestMap)
    }


    suspend fun submitFeedback(
        typeId: Int,
        feedbackContent: String,
        phoneNum: String,
        feedbackPicIds: String
    ): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()

        // The user id is not passed in by the caller; it is read from the value stored under the
        // "userId" key in MmkvHelper.
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["type_id"] = typeId.toString()
        requestMap["sug_content"] = feedbackContent
        requestMap["mobile"] = phoneNum
        // Pictures are sent as one string prepared by the caller, not as files.
        requestMap["sug_pics"] = feedbackPicIds
        return apiService.submitFeedback(requestMap)
    }
}
