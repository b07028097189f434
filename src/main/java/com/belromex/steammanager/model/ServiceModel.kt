/*
 * Turns screen-level arguments into form maps and forwards them to ApiService. Each method starts
 * from buildTimeTokenRequestMap, inherited from BaseModel, and reads the stored "userId" or
 * "shopId" through MmkvHelper. It then adds the operation's fields, with numbers converted to
 * strings, and returns the suspended call's ApiResponse unchanged. Beyond the apiService instance
 * no state is kept between calls, so the methods can run in any order once those storage keys are
 * set.
 */
package com.belromex.steammanager.model

import com.google.gson.Gson
import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.steammanager.bean.AuthFunInfo
import com.belromex.steammanager.bean.AuthFunSubmit
import com.belromex.steammanager.bean.MemberInfo
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.bean.TeamCustomerInfo
import com.belromex.steammanager.bean.TeamMemberStateDataInfo

class ServiceModel : BaseModel() {
    /**
     * retrofit访问接口
     *
     * */
    private val apiService: ApiService = retrofitManager.create(ApiService::class.java)

    /**
     * The stored userId is sent as user_id here; for example, typeId 3 becomes the string "3" in
     * type_id.
     */
    suspend fun getStorePic(typeId: Int): ApiResponse<List<BannerBean>> {
        val map = buildTimeTokenRequestMap()
        // The !! throws NullPointerException when "userId" has not been stored, so this must run
        // after that key is written.
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["user_id"] = userId
        map["type_id"] = typeId.toString()
        return apiService.getStorePic(map)
    }

    suspend fun getRoleList(): ApiResponse<ArrayList<RoleInfo>> {
        val map = buildTimeTokenRequestMap()
        // Role listing and saving are scoped by shop_id, not by the admin's id.
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)!!
        map["shop_id"] = shopId
        return apiService.getRoleList(map)
    }

    suspend fun getAuthList(): ApiResponse<List<AuthFunInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["user_id"] = userId
        return apiService.getAuthList(map)
    }

    suspend fun saveRole(roleName: String, submitAuthList: List<AuthFunSubmit>): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)!!
        map["shop_id"] = shopId
        map["role_name"] = roleName
        // The permission list is serialized into one JSON array string and sent as the single form
        // field auth_list, because the form map carries only strings.
        val body = Gson().toJson(submitAuthList)
        map["auth_list"] = body

        return apiService.saveRole(map)
    }

    suspend fun editRole(roleId: Int, roleName: String, submitAuthList: List<AuthFunSubmit>): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)!!
        map["shop_id"] = shopId
        // Same fields as saveRole plus role_id, which identifies the role being edited.
        map["role_id"] = roleId.toString()
        map["role_name"] = roleName
        val body = Gson().toJson(submitAuthList)
        map["auth_list"] = body

        return apiService.editRole(map)
    }

    suspend fun getRoleAuthList(roleId: Int): ApiResponse<List<AuthFunInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        // Here and in the later member calls the stored userId is sent as admin_id, while user_id,
        // where present, names another member.
        map["admin_id"] = userId
        map["role_id"] = roleId.toString()
        return apiService.getRoleAuthList(map)
    }

    suspend fun getMemberList(): ApiResponse<List<MemberInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = userId
        return apiService.getMemberList(map)
    }

    suspend fun deleteRole(roleId: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = userId
        map["role_id"] = roleId.toString()
        return apiService.deleteRole(map)
    }

    suspend fun addNewMember(name: String, phone: String, roleId: Int, pwd: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = userId
        map["role_id"] = roleId.toString()
        map["real_name"] = name
        map["mobile"] = phone
        map["password"] = pwd
        return apiService.addNewMember(map)
    }

    /**
     * The parameter is the target member, and the stored id is held in adminId so both ids can be
     * sent.
     */
    suspend fun deleteMember(userId: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val adminId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = adminId
        map["user_id"] = userId.toString()
        return apiService.deleteMember(map)
    }

    suspend fun editMember(name: String, phone: String, roleId: Int, userId: Int, pwd: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val adminId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = adminId
        map["user_id"] = userId.toString()
        map["role_id"] = roleId.toString()
        map["real_name"] = name
        map["mobile"] = phone
        // The password field is always included, so callers must supply a value on each edit.
        map["password"] = pwd
        return apiService.editMember(map)
    }

    suspend fun getTeamMemberDataState(): ApiResponse<List<TeamMemberStateDataInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = userId
        return apiService.getTeamMemberDataState(map)
    }

    /**
     * currentFlag is sent as type_id, and paging uses currentpage and pagesize; for example, page
     * 2 with size 20 sends "2" and "20".
     */
    suspend fun getCustomerList(userId: Int, currentFlag: Int, currentPage: Int, pageSize: Int): ApiResponse<TeamCustomerInfo> {
        val map = buildTimeTokenRequestMap()
        val adminId = MmkvHelper.getInstance().getObject("userId", String::class.java)!!
        map["admin_id"] = adminId
        map["user_id"] = userId.toString()
        map["type_id"] = currentFlag.toString()
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = pageSize.toString()
        return apiService.getCustomerList(map)
    }

}
