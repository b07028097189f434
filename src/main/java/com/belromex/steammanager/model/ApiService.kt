/*
 * Retrofit interface for the team-management backend, covering role create, edit and delete,
 * module permission lists, member create, edit and delete, banner images and team statistics. Each
 * method is a suspend call that form-encodes its map into the POST body and decodes the reply into
 * ApiResponse with a typed payload. In the shown code every map is built by ServiceModel.
 */
package com.belromex.steammanager.model

import com.belromex.common.bean.ApiResponse
import com.belromex.res.bean.BannerBean
import com.belromex.steammanager.bean.AuthFunInfo
import com.belromex.steammanager.bean.MemberInfo
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.bean.TeamCustomerInfo
import com.belromex.steammanager.bean.TeamMemberStateDataInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths are relative to the base URL of the Retrofit instance that creates this interface.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("IHome/ShopAdvert2")
    suspend fun getStorePic(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BannerBean>>

    @FormUrlEncoded
    @POST("IRole/GetRoleList")
    suspend fun getRoleList(@FieldMap requestMap: Map<String, String>): ApiResponse<ArrayList<RoleInfo>>

    @FormUrlEncoded
    @POST("IRole/GetModuleList")
    suspend fun getAuthList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<AuthFunInfo>>

    @FormUrlEncoded
    @POST("IRole/AddRole")
    suspend fun saveRole(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IRole/EditRole")
    suspend fun editRole(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IRole/GeRoleAuth")
    suspend fun getRoleAuthList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<AuthFunInfo>>

    @FormUrlEncoded
    @POST("IRole/GetUserList")
    suspend fun getMemberList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<MemberInfo>>

    @FormUrlEncoded
    @POST("IRole/DelRole")
    suspend fun deleteRole(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IRole/AddUser")
    suspend fun addNewMember(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IRole/DelUser")
    suspend fun deleteMember(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IRole/EditUser")
    suspend fun editMember(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("ishow/ImStatInfo")
    suspend fun getTeamMemberDataState(@FieldMap requestMap: Map<String, String>): ApiResponse<List<TeamMemberStateDataInfo>>


    /**
     * Unlike the list endpoints above, this reply is a single object whose customer_list field
     * holds the entries.
     */
    @FormUrlEncoded
    @POST("ishow/ImCustomerInfo")
    suspend fun getCustomerList(@FieldMap requestMap: Map<String, String>): ApiResponse<TeamCustomerInfo>

}
