/*
 * Builds the form fields for each ApiService request and returns that call's ApiResponse
 * unchanged. Every method starts from the map that buildTimeTokenRequestMap gives, then adds ids
 * stored in MmkvHelper under "userId" and "shopId", then its own fields. The three batch methods
 * serialize their DeleteCustomerInfo list to JSON under customer_ids. Every method suspends, so it
 * must be called from a coroutine.
 */
package com.belromex.scustommananger.model

import com.google.gson.Gson
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CustomInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.scustommananger.bean.DeleteCustomerInfo

class ServerModel : BaseModel() {

    /**
     * Created once per instance from the shared retrofitManager and reused by every request.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    /**
     * 获取客户列表
     *
     * @param customType 客户类型
     * @param keyword    关键字
     * @param currentPage 当前页
     * @param pageSize   页面大小
     * @return [ApiResponse]<[List<CustomInfo>]>
     */
    suspend fun getCustomList(
        customType: Int,
        keyword: String,
        currentPage: Int,
        pageSize: Int
    ): ApiResponse<List<CustomInfo>> {
        val map = buildTimeTokenRequestMap()
        // The stored userId is sent as admin_id, and the stored shopId is sent as shop_id.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        // FieldMap takes only strings, so numbers are converted: currentPage 1 with pageSize 20
        // sends currentpage "1" and pagesize "20".
        map["grade_id"] = customType.toString()
        map["keyword"] = keyword
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = pageSize.toString()
        return apiService.getCustomList(map)
    }

    /**
     * 删除用户
     *
     * @param deleteCustomerInfoList 删除客户信息列表
     * @return [ApiResponse]<[String]>
     */
    suspend fun deleteCustomer(deleteCustomerInfoList: List<DeleteCustomerInfo>): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = MmkvHelper.getInstance().getObject("shopId", String::class.java)

        // Gson writes each entry under its SerializedName, so ids 5 and 9 become
        // [{"user_id":5},{"user_id":9}], and an empty list becomes [].
        map["customer_ids"] = Gson().toJson(deleteCustomerInfoList)
        return apiService.deleteCustomer(map)
    }

    /**
     * 修改成VIP
     *
     * @param checkedCustomerInfoList 选中客户信息列表
     */
    suspend fun setToVip(checkedCustomerInfoList: List<DeleteCustomerInfo>): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = MmkvHelper.getInstance().getObject("shopId", String::class.java)

        // Sends the same customer_ids JSON format as deleteCustomer; only the endpoint differs.
        map["customer_ids"] = Gson().toJson(checkedCustomerInfoList)
        return apiService.setToVip(map)
    }

    /**
     * 设置成普通客户
     *
     * @param checkedCustomerInfoList 选中客户信息列表
     */
    suspend fun setToNormalCustomer(checkedCustomerInfoList: List<DeleteCustomerInfo>): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = MmkvHelper.getInstance().getObject("shopId", String::class.java)

        // Sends the same payload as setToVip, but to the BatchLow endpoint.
        map["customer_ids"] = Gson().toJson(checkedCustomerInfoList)
        return apiService.setToNormalCustomer(map)
    }

    /**
     * 获取客户信息
     *
     * @param customId 客户id
     */
    suspend fun getCustomInfo(customId: String): ApiResponse<CustomInfo> {
        val map = buildTimeTokenRequestMap()
        // The customer id goes under user_id, and no admin_id is added, unlike in the list and
        // batch calls.
        map["user_id"] = customId
        map["shop_id"] = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        return apiService.getCustomInfo(map)
    }

    /**
     * 编辑自定义描述信息
     *
     * @param customId              客户id
     * @param customLabelName       自定义标签命名
     * @param customDesc            自定义描述
     */
    suspend fun editCustomDesc(
        customId: String,
        customLabelName: String,
        customDesc: String
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        // This request sends admin_id with user_id but adds no shop_id. show_name and show_desc
        // carry the label and description exactly as passed.
        map["user_id"] = customId
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["show_name"] = customLabelName
        map["show_desc"] = customDesc
        return apiService.editCustomDesc(map)
    }
}
