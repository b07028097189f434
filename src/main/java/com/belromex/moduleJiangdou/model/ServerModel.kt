/*
 * Builds the form fields for the recharge and score-history requests and sends them through
 * ApiService. Each method starts from the map that buildTimeTokenRequestMap returns, then adds its
 * own fields. Each also adds user_id, read from the userId entry held by MmkvHelper.
 */
package com.belromex.moduleJiangdou.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.jiangdou.bean.JiangdouRecordingBean

class ServerModel : BaseModel() {

    private val apiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun rechargeByWx(
        type: Int,
        totalFee: String
    ): ApiResponse<String> {
        return apiService.rechargeByWx(buildTimeTokenRequestMap().apply {
            put("payway_id", "1".toString())
            put("type_id", "$type".toString())
            put("user_id", MmkvHelper.getInstance().getObject("userId", String::class.java))
            put("total_fee", totalFee)
        })
    }

    /**
     * Unlike rechargeByWx, this call sends no type_id. It adds only payway 2, the user and the
     * amount.
     */
    suspend fun rechargeByAli(
        totalFee: String
    ): ApiResponse<String> {
        return apiService.rechargeByAli(buildTimeTokenRequestMap().apply {
            put("payway_id", "2".toString())
            put("user_id", MmkvHelper.getInstance().getObject("userId", String::class.java))
            put("total_fee", totalFee)
        })
    }

    suspend fun userScore(
        currentpage: Int,
        type: Int
    ): ApiResponse<List<JiangdouRecordingBean>> {
        return apiService.userScore(buildTimeTokenRequestMap().apply {
            put("currentpage", currentpage.toString())
            // The page size is fixed at 16, so currentpage counts pages of 16 records.
            put("pagesize", 16.toString())
            put("type_id", type.toString())
            put("user_id", MmkvHelper.getInstance().getObject("userId", String::class.java))
        })
    }
}
