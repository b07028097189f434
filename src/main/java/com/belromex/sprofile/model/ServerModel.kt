/*
 * Turns locally stored identity into request parameters and passes each call to ApiService. Each
 * method starts from a map built by a BaseModel helper. It adds the user id or shop id read from
 * MMKV and returns the ApiResponse unchanged. The avatar upload instead pulls the user id and
 * token out of its map and sends a local file as the body.
 */
package com.belromex.sprofile.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.sprofile.bean.InviteCodeInfo
import com.belromex.sprofile.bean.RewardUserListBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class ServerModel: BaseModel() {
    private val apiService: ApiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun updateAvatar(filePath: String): ApiResponse<String> {

        val requestMap = buildUserTokenRequestMap()

        val file = File(filePath)
        // The media subtype is the text after the last dot. For "/sdcard/a.png", lastIndexOf gives
        // 9, so substring(10) is "png" and the type is image/png. With no dot the index becomes 0
        // and the whole path is used.
        val lastIndex = filePath.lastIndexOf(".") + 1
        val imgType = filePath.substring(lastIndex)
        val requestBody = file.asRequestBody("image/$imgType".toMediaTypeOrNull())

        // The !! on either key throws NullPointerException before any request goes out if the map
        // lacks "userid" or "access_token".
        return apiService.updateAvatar(
            requestMap["userid"]!!,
            requestMap["access_token"]!!,
            requestBody
        )
    }

    suspend fun getInviteInfo(): ApiResponse<InviteCodeInfo> {
        val requestMap = buildTimeTokenRequestMap()
        val value = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = value
        return apiService.getInviteInfo(requestMap)
    }

    suspend fun receiveMsgState(): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val value = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The same MMKV "userId" value goes out under different field names per endpoint.
        // receiveMsgState, getInviteList, setProShare and setShowPrice send it as admin_id.
        // getStoreInfo and setAutoPay send it as user_id.
        requestMap["admin_id"] = value

        return apiService.receiveMsgState(requestMap)
    }
    suspend fun getStoreInfo(): ApiResponse<StoreInfo> {
        val requestMap = buildTimeTokenRequestMap()
        val value = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = value

        return apiService.getStoreInfo(requestMap)
    }

    suspend fun getInviteList(): ApiResponse<RewardUserListBean> {
        val requestMap = buildTimeTokenRequestMap()

        val value =  MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = value

        // getInviteList is the only call here that sends both the user id and the shop id.
        val omid = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = omid

        return apiService.getInviteList(requestMap)
    }

    /**
     * None of the three setters sends an on/off value; the request holds only the helper's map
     * fields and the id.
     */
    suspend fun setAutoPay(): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()

        val value =  MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = value

        return apiService.setAutoPay(requestMap)
    }

    suspend fun setProShare(): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()

        val value =  MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = value

        return apiService.setProShare(requestMap)
    }

    suspend fun setShowPrice(): ApiResponse<Any> {
        val requestMap = buildTimeTokenRequestMap()

        val value =  MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = value

        return apiService.setShowPrice(requestMap)
    }
}
