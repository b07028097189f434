/*
 * Wraps every ApiService endpoint in a suspend method that assembles the form fields, so callers
 * pass only the values that vary. Each method starts from the map returned by
 * buildTimeTokenRequestMap and adds its own arguments. Where the endpoint needs them, it also adds
 * ids read from MmkvHelper storage under userId, shopId and userType, then returns the endpoint's
 * ApiResponse unchanged. Stored values are read at call time, so they must be saved before these
 * methods run, and Retrofit failures are not caught here but reach the caller. The same stored
 * userId travels as user_id or admin_id depending on the endpoint.
 */
package com.belromex.im.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.bean.ImNoticeBean
import com.belromex.im.bean.NoticeListBean
import com.belromex.im.bean.StoreHomeInfo
import com.belromex.im.bean.TeamMemberInfo

class ServerModel:BaseModel() {
    /**
     * Retrofit-generated client, built once per ServerModel instance from the shared
     * retrofitManager.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun notifyImLoginSuccess(): ApiResponse<String>{
        val requestMap = buildTimeTokenRequestMap()
        // Needs no argument because the id sent as user_id is the userId held in storage.
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.notifyImLoginSuccess(requestMap)
    }

    suspend fun getStoreInfo(shopId:String): ApiResponse<StoreInfo>{
        val requestMap = buildTimeTokenRequestMap()
        // The caller's shopId is sent under merchant_id rather than shop_id.
        requestMap["merchant_id"] = shopId
        return apiService.getStoreInfo(requestMap)
    }


    suspend fun getUserInfo(userId:String): ApiResponse<CustomInfo>{
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = userId
        // The shop comes from storage and not from an argument, so the lookup is always tied to
        // the currently stored shop.
        requestMap["shop_id"] = MmkvHelper.getInstance().getObject("shopId",String::class.java)
        return apiService.getUserInfo(requestMap)
    }

    suspend fun setUserToVip(userId:String): ApiResponse<String>{
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = userId
        requestMap["shop_id"] = MmkvHelper.getInstance().getObject("shopId",String::class.java)
        // user_id carries the argument while admin_id carries the stored userId, so two different
        // ids travel in one request.
        requestMap["admin_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.setUserToVip(requestMap)
    }


    suspend fun getProductList(productKind:Int,storeId:String,keyword:String,currentPage:Int,pageSize:Int): ApiResponse<List<ProductInfo>>{
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // Integers are sent as decimal strings under renamed keys, so productKind 1, currentPage 2
        // and pageSize 20 become state_id "1", currentpage "2" and pagesize "20".
        requestMap["state_id"] = productKind.toString()
        requestMap["shop_id"] = storeId
        requestMap["admin_id"] = userId
        requestMap["keyword"] = keyword
        requestMap["currentpage"] = currentPage.toString()
        requestMap["pagesize"] = pageSize.toString()
        return apiService.getProductList(requestMap)
    }

    suspend fun setAsCustomer(userId:String): ApiResponse<String>{
        val requestMap = buildTimeTokenRequestMap()
        // The storeId local comes from storage, and the userId argument only fills user_id.
        val storeId = MmkvHelper.getInstance().getObject("shopId",String::class.java)
        requestMap["shop_id"] = storeId
        requestMap["admin_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["user_id"] = userId
        return apiService.setAsCustomer(requestMap)
    }

    suspend fun getProductInfo(productId:Int): ApiResponse<ProductInfo>{
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["user_id"] = userId
        requestMap["product_id"] = productId.toString()
        return apiService.getProductInfo(requestMap)
    }

    /**
     * Builds the same map as getProductInfo and differs only in the endpoint it calls.
     */
    suspend fun getMaterialInfo(productId:Int): ApiResponse<ProductInfo>{
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["product_id"] = productId.toString()
        return apiService.getMaterialInfo(requestMap)
    }


    suspend fun getStoreMainInfo(storeId:String): ApiResponse<StoreHomeInfo> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["shop_id"] = storeId
        // type_id and is_vip are fixed to "0" on every call, so callers cannot vary them.
        requestMap["type_id"] = "0"
        requestMap["is_vip"] = "0"
        return apiService.getStoreMainInfo(requestMap)
    }

    suspend fun getShopNoteStat(): ApiResponse<List<ImNoticeBean>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.getShopNoteStat(requestMap)
    }

    /**
     * The paging values arrive as strings and pass through unchecked, so an empty or non-numeric
     * value reaches the server as is.
     */
    suspend fun getShopNotice(type_id:String,currentpage:String,pagesize:String): ApiResponse<List<NoticeListBean>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["type_id"] = type_id
        requestMap["currentpage"] = currentpage
        requestMap["pagesize"] = pagesize
        return apiService.getShopNotice(requestMap)
    }

    suspend fun getConsultProduct(product_ids:String): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // product_ids goes out as one string, and any joining of several ids is left to the
        // caller.
        requestMap["product_ids"] = product_ids
        return apiService.getConsultProduct(requestMap)
    }


    suspend fun getNoteInfo(note_id:String): ApiResponse<NoticeListBean> {
        val requestMap = buildTimeTokenRequestMap()
        val loginType = MmkvHelper.getInstance().getObject("userType",String::class.java)
        // The stored userType picks the id sent as user_id: "0" sends the stored userId, and any
        // other value sends the stored shopId. For example, userType "1" with shopId "88" sends
        // user_id "88".
        if (loginType == "0"){
            requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        }else{
            requestMap["user_id"] = MmkvHelper.getInstance().getObject("shopId",String::class.java)
        }
        requestMap["note_id"] = note_id
        return apiService.getNoteInfo(requestMap)
    }

    suspend fun followStore(storeId:String,followState:Int):ApiResponse<String>{
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestMap["shop_id"] = storeId
        // followState is sent as its decimal string under is_attent, so 1 becomes "1", and the
        // value is not checked here.
        requestMap["is_attent"] = followState.toString()
        return apiService.followStore(requestMap)
    }

    suspend fun getTeamMemberList():ApiResponse<List<TeamMemberInfo>>{
        val requestMap = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // Only admin_id, holding the stored userId, is added to the base map.
        requestMap["admin_id"] = userId
        return apiService.getTeamMemberList(requestMap)
    }

}
