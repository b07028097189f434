/*
 * Builds the form maps for the share endpoints and sends them through a Retrofit ApiService. Each
 * method starts from the mutable map that buildTimeTokenRequestMap returns, adds the stored user
 * id plus its paging or state fields, and then suspends on the matching call.
 */
package com.belromex.share.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.share.bean.ShareUserBean
import com.belromex.share.bean.WxProductBean

class ServerModel : BaseModel() {
    private val apiService = retrofitManager.create(ApiService::class.java)

    //微信分享列表
    suspend fun getWxProList(currentPage: Int): ApiResponse<List<WxProductBean>?> {
        val map = buildTimeTokenRequestMap()
        // The logged-in id is read from MMKV under the key userId; this method sends it as
        // user_id, while the two methods below send it as admin_id.
        val uid = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = uid
        map["currentpage"] = currentPage.toString()
        // Pages hold a fixed 16 items, and currentPage is forwarded unchanged.
        map["pagesize"] = 16.toString()
        return apiService.getWxProList(map)
    }

    //分享用户列表
    suspend fun getAttentUser(currentPage: Int, stateId: Int): ApiResponse<List<ShareUserBean>?> {
        val map = buildTimeTokenRequestMap()
        val uid = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = uid
        map["currentpage"] = currentPage.toString()
        map["state_id"] = stateId.toString()
        map["pagesize"] = 16.toString()
        return apiService.getAttentUser(map)
    }

    //分享用户操作
    suspend fun agreeShare(userId: Int, stateId: Int): ApiResponse<Any?> {
        val map = buildTimeTokenRequestMap()
        val uid = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = uid
        map["buser_id"] = userId.toString()
        map["state_id"] = stateId.toString()
        map["pagesize"] = 16.toString()
        return apiService.agreeShare(map)
    }
}
