package com.belromex.login.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.SignBean
import com.belromex.common.bean.StoreInfo
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.BusinessAreaInfo
import com.belromex.login.bean.CodeBean
import com.belromex.login.bean.GetInfoBean
import com.belromex.login.bean.ProductKindInfo
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.QuestionBean
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.StoreAddressInfo
import com.belromex.login.bean.StoreNumInfo
import com.belromex.login.bean.StoreRegInfo
import com.belromex.login.bean.WxLoginBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 网络接口服务
 */
interface ApiService {
    /**
     * 获取用户登录
     */
    @FormUrlEncoded
    @POST("IBase/UserLogin")
    suspend fun getUserLogin(@FieldMap requestMap: Map<String, String>): ApiResponse<RegUserInfo>

    /**
     * 获取用户注册
     */
    @FormUrlEncoded
    @POST("IBase/ValidUser")
    suspend fun regUser(@FieldMap requestMap: Map<String, String>): ApiResponse<RegUserInfo>

    /**
     * 获取设置用户密码
     */
    @FormUrlEncoded
    @POST("IBase/SetPwd")
    suspend fun getSetPwd(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("IBase/GetVerifyCode")
    suspend fun getVerifyCode(@FieldMap requestMap: Map<String, String>): ApiResponse<CodeBean>

    /**
     * 提交服务分类
     */
    @FormUrlEncoded
    @POST("IBase/SetClass")
    suspend fun submitKind(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 获取分类
     */
    @FormUrlEncoded
    @POST("IBase/GetCategorys")
    suspend fun getStoreAddressList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<StoreAddressInfo>>

    /**
     * 获取物流地址
     */
    @FormUrlEncoded
    @POST("IBase/GetMarket")
    suspend fun getLogisticsCityInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<List<StoreAddressInfo>>

    /**
     * 获取地址
     */
    @FormUrlEncoded
    @POST("IBase/GetAreas")
    suspend fun getAreasList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<AreasInfo>>

    /**
     * 获取已开通城市信息
     */
    @FormUrlEncoded
    @POST("IBase/GetOpenCitys")
    suspend fun getOpenCityInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProvinceCityInfo>>

    /**
     * 获取城市信息
     */
    @FormUrlEncoded
    @POST("IBase/GetCitys")
    suspend fun getCityInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProvinceCityInfo>>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("IMember/GetMemberInfo")
    suspend fun getUserInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<MemberInfo>

    /**
     * 提交个人认证
     */
    @FormUrlEncoded
    @POST("IMember/AddUserInfo")
    suspend fun submitUserAuth(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 提交个人物流认证
     */
    @FormUrlEncoded
    @POST("IMerchant/AddExpInfo")
    suspend fun submitLogisticsAuth(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 获取使用物流信息
     */
    @FormUrlEncoded
    @POST("IMerchant/GetMerchantInfo")
    suspend fun getLogisticsInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<LogisticsInfo>

    /**
     * 提交园区认证
     */
    @FormUrlEncoded
    @POST("IMerchant/AddShopInfo")
    suspend fun submitStoreAuth(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 获取园区认证信息
     */
    @FormUrlEncoded
    @POST("IMerchant/GetMerchantInfo")
    suspend fun getStoreInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreInfo>

    /**
     * 获取门牌
     */
    @FormUrlEncoded
    @POST("IBase/FloorGate")
    suspend fun getStoreNumList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<StoreNumInfo>>

    /**
     * 通过组织获取园区信息
     */
    @FormUrlEncoded
    @POST("IBase/IsRegin")
    suspend fun getIsRegin(@FieldMap requestMap: Map<String, String>): ApiResponse<RegUserInfo>

    /**
     * 获取园区注册信息
     */
    @FormUrlEncoded
    @POST("IMerchant/MerchantInfo")
    suspend fun getStoreRegInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<StoreRegInfo>

    /**
     * 判断用户是否注册
     */
    @FormUrlEncoded
    @POST("IMember/GetMemberId")
    suspend fun getMemberId(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("IBase/SendVerCode")
    suspend fun sendVerCode(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 获取问题
     */
    @FormUrlEncoded
    @POST("IWxBiz/findquest")
    suspend fun findQuest(@FieldMap requestMap: Map<String, String>): ApiResponse<List<QuestionBean>>

    /**
     * 回答问题
     */
    @FormUrlEncoded
    @POST("IWxBiz/AnswerQuest")
    suspend fun answerQuest(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 微信用户注册
     */
    @FormUrlEncoded
    @POST("IWxBiz/WxLogin")
    suspend fun wxLogin(@FieldMap requestMap: Map<String, String>): ApiResponse<WxLoginBean>

    /**
     * 获取业务场景
     */
    @FormUrlEncoded
    @POST("IProduct/GetBizCategory")
    suspend fun getProductKind(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ProductKindInfo>>

    /**
     * 获取所在地
     */
    @FormUrlEncoded
    @POST("IBase/GetMatPlace")
    suspend fun getMaterialCityInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<List<BusinessAreaInfo>>

    /**
     * 提交原辅料认证
     */
    @FormUrlEncoded
    @POST("IMerchant/AddMatInfo")
    suspend fun submitMaterialAuth(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 设置账号密码
     */
    @FormUrlEncoded
    @POST("IWxBiz/SetAccount")
    suspend fun setAccount(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 账号解锁（获取用户信息）
     */
    @FormUrlEncoded
    @POST("IMember/GetInfo")
    suspend fun getInfo(@FieldMap map: Map<String, String>): ApiResponse<GetInfoBean>

    /**
     * 获取商铺名
     */
    @FormUrlEncoded
    @POST("IMerchant/GetShopName")
    suspend fun getShopName(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("IBase/ModifyMobile")
    suspend fun modifyMobile(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("ibase/CancelAccount")
    suspend fun cancelAccount(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 获取IM登录信息
     */
    @FormUrlEncoded
    @POST("IChat/GetUserSig")
    suspend fun getUserSig(@FieldMap requestMap: Map<String, String>): ApiResponse<SignBean>

    /**
     * App端IM登录成功通知接口
     */
    @FormUrlEncoded
    @POST("IChat/ImLogin")
    suspend fun notifyImLoginSuccess(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * 采购人申请
     */
    @FormUrlEncoded
    @POST("IWxBiz/BuyerApply")
    suspend fun buyerApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * 物流公司申请
     */
    @FormUrlEncoded
    @POST("IWxBiz/EmerceApply")
    suspend fun emerceApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**物流公司/供应商申请 */
    @FormUrlEncoded
    @POST("IWxBiz/StoreApply")
    suspend fun storeApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>
}
