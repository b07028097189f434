/*
 * Builds request maps for login, registration, account and shop-onboarding calls and sends each
 * through one Retrofit ApiService, returning the server's ApiResponse to a coroutine caller. Every
 * method starts from the mutable map that buildTimeTokenRequestMap returns, adds its own string
 * fields, and passes the map to one ApiService method. Many methods read the current user from the
 * "userId" entry through MmkvHelper, so that value has to be stored before they run; overloads
 * that take a user id skip the read. The three submit methods that take a bean flatten it with
 * object2Map and merge the base map into the result.
 */
package com.belromex.login.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.SignBean
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.BusinessAreaInfo
import com.belromex.login.bean.CodeBean
import com.belromex.login.bean.GetInfoBean
import com.belromex.login.bean.LogisticsStoreData
import com.belromex.login.bean.ProductKindInfo
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.QuestionBean
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.StoreAddressInfo
import com.belromex.login.bean.StoreData
import com.belromex.login.bean.StoreNumInfo
import com.belromex.login.bean.StoreRegInfo
import com.belromex.login.bean.UserData
import com.belromex.login.bean.WxLoginBean

/**
 * Declares no state of its own besides the service proxy, and each call builds a fresh map, so
 * separate calls share no request data.
 */
class ServerModel:BaseModel() {
    /**
     * Created once per ServerModel through retrofitManager, whose create returns a Retrofit
     * implementation of ApiService; every method below reuses this one instance.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)
    /** 注册用户 */
    suspend fun regUser(phoneNum: String, userType: String, deviceIMEI: String): ApiResponse<RegUserInfo> {
        // Fields are set after the base map is built, so a key the base map already holds would be
        // replaced by these values. The device type is the fixed string "1", and the caller's
        // deviceIMEI goes under device_token.
        val requestBody = buildTimeTokenRequestMap();
        requestBody["mobile"] = phoneNum
        requestBody["usertype"] = userType
        requestBody["device_type"] = "1"
        requestBody["device_token"] = deviceIMEI
        return apiService.regUser(requestBody)
    }

    /** 获取商铺信息 */
    suspend fun getStoreInfo(): ApiResponse<StoreInfo> {
        val requestBody = buildTimeTokenRequestMap();
        // The stored "userId" is read as a String through MmkvHelper on each call, so a newly
        // stored id is used by the next request without rebuilding this model.
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreInfo(requestBody)
    }

    /** 获取用户信息 */
    suspend fun getUserInfo(): ApiResponse<MemberInfo> {
        val requestBody = buildTimeTokenRequestMap();
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getUserInfo(requestBody)
    }

    /** 获取用户信息 */
    suspend fun getUserInfo(userId: String): ApiResponse<MemberInfo> {
        // Builds the same request as the no-argument form, but the id comes from the caller rather
        // than from MmkvHelper.
        val requestBody = buildTimeTokenRequestMap();
        requestBody["user_id"] = userId
        return apiService.getUserInfo(requestBody)
    }


    /** 获取带货信息-----包括（微信，支付宝，银行卡信息） */
    suspend fun getLogisticsInfo(): ApiResponse<LogisticsInfo> {
        val requestBody = buildTimeTokenRequestMap();
        // The stored user id is sent under merchant_id rather than user_id.
        requestBody["merchant_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getLogisticsInfo(requestBody)
    }

    /** 获取城市信息列表 */
    suspend fun getOpenCityInfo(): ApiResponse<List<ProvinceCityInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        // Only the base map is sent, with no filter fields added.
        return apiService.getOpenCityInfo(requestBody)
    }

    /** 获取城市信息列表 */
    suspend fun getCityInfo(): ApiResponse<List<ProvinceCityInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        return apiService.getCityInfo(requestBody)
    }

    /** 获取城市信息列表 */
    suspend fun getBusinessAreaInfo(): ApiResponse<List<BusinessAreaInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        // Calls getMaterialCityInfo and yields BusinessAreaInfo items, while the logistics variant
        // below calls getLogisticsCityInfo and yields StoreAddressInfo items.
        return apiService.getMaterialCityInfo(requestBody)
    }

    /** 获取代货城市信息列表 */
    suspend fun getLogisticsBusinessAreaInfo(): ApiResponse<List<StoreAddressInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        return apiService.getLogisticsCityInfo(requestBody)
    }

    /** 获取楼层列表 */
    suspend fun getStoreAddressList(cityId: Int): ApiResponse<List<StoreAddressInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        // The key here is "cityid", while getAreasList sends "city_id"; both spellings go out as
        // written, so renaming either changes what the server receives. A cityId of 12 is sent as
        // "12".
        requestBody["cityid"] = cityId.toString()
        return apiService.getStoreAddressList(requestBody)
    }

    /** 获取区域列表 */
    suspend fun getAreasList(cityId: Int): ApiResponse<List<AreasInfo>> {
        val requestBody = buildTimeTokenRequestMap();
        requestBody["city_id"] = cityId.toString()
        return apiService.getAreasList(requestBody)
    }

    /** 上传经营编码 */
    suspend fun submitStoreAuth(storeData: StoreData): ApiResponse<String> {
        val requestBody = buildTimeTokenRequestMap();
        // object2Map flattens the bean into a mutable map, then putAll copies the base map over
        // it, so on a key clash the base map's value replaces the bean's. This is the reverse of
        // the methods that set their fields after building the base map.
        val body = object2Map(storeData)
        body.putAll(requestBody)
        // The endpoint is chosen at call time: the same merged body goes to submitMaterialAuth
        // when isMaterialApp(appContext) returns true and to submitStoreAuth otherwise.
        return if (isMaterialApp(appContext)) {
            apiService.submitMaterialAuth(body)
        } else {
            apiService.submitStoreAuth(body)
        }
    }

    /** 上传抖音号 */
    suspend fun submitUserAuth(userData: UserData): ApiResponse<String> {
        val requestBody = buildTimeTokenRequestMap()
        // Uses the same merge order as submitStoreAuth, but the body always goes to submitUserAuth
        // whatever the app type.
        val body = object2Map(userData)
        body.putAll(requestBody)
        return apiService.submitUserAuth(body)
    }

    /** 上传代货信息 */
    suspend fun  submitLogisticsAuth(userData: LogisticsStoreData): ApiResponse<String> {
        val requestBody = buildTimeTokenRequestMap();
        val body = object2Map(userData)
        body.putAll(requestBody)
        return apiService.submitLogisticsAuth(body)
    }

    /** 通知后台IM登录成功 */
    suspend fun notifyImLoginSuccess(): ApiResponse<String> {
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.notifyImLoginSuccess(requestBody)
    }

    /** 获取楼层下面的商铺 */
    suspend fun getStoreNumList(floorId: Int): ApiResponse<List<StoreNumInfo>> {
        val requestBody = buildTimeTokenRequestMap()
        // floorId is sent as its decimal string, so 7 becomes "7".
        requestBody["floor_id"] = floorId.toString()
        return apiService.getStoreNumList(requestBody)
    }


    //登录接口
    suspend fun getUserLogin(mobile:String,password:String,device_token:String): ApiResponse<RegUserInfo> {
        // mobile and password go into the map exactly as passed, and device_type is the same fixed
        // "1" that regUser sends.
        val requestBody = buildTimeTokenRequestMap()
        requestBody["mobile"] = mobile
        requestBody["password"] = password
        requestBody["device_type"] = "1"
        requestBody["device_token"] = device_token
        return apiService.getUserLogin(requestBody)
    }

    //用户判断
    suspend fun getIsRegin(mobile:String,userType:String): ApiResponse<RegUserInfo> {
        val requestBody = buildTimeTokenRequestMap()
        requestBody["mobile"] = mobile
        // The key is "userType" in camel case, whereas regUser sends "usertype"; keys are sent
        // exactly as written.
        requestBody["userType"] = userType
        return apiService.getIsRegin(requestBody)
    }
    //设置密码
    suspend fun getSetPwd(mobile:String,user_id:String,password:String): ApiResponse<String> {
        val requestBody = buildTimeTokenRequestMap()
        requestBody["mobile"] = mobile
        // user_id comes from the caller, not from MmkvHelper, so a password can be set for an id
        // other than the stored one.
        requestBody["user_id"] = user_id
        requestBody["password"] = password
        return apiService.getSetPwd(requestBody)
    }

    //查看审核信息
    suspend fun getStoreRegInfo():ApiResponse<StoreRegInfo>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["merchant_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreRegInfo(requestBody)
    }

    //获取签名
    suspend fun getUserSig(user_id:String):ApiResponse<SignBean>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = user_id
        return apiService.getUserSig(requestBody)
    }

    //获取商品种类
    suspend fun getProductKind():ApiResponse<List<ProductKindInfo>>{
        val requestBody = buildTimeTokenRequestMap()

        // No fields beyond the base map are added before this call.
        return apiService.getProductKind(requestBody)
    }

    //填写商品类型
    suspend fun submitKind(kindIds:String,userId:String):ApiResponse<String>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = userId
        // kindIds is sent as one string under class_ids, so several ids must already be joined
        // into that string before this call.
        requestBody["class_ids"] = kindIds
        return apiService.submitKind(requestBody)
    }

    //获取抖音基本信息
    suspend fun getInfo(user_id:String):ApiResponse<GetInfoBean>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = user_id
        return apiService.getInfo(requestBody)
    }

    //根据邀请码获取店铺名称
    suspend fun getShopName(invite_code:String):ApiResponse<String>{
        val requestBody = buildTimeTokenRequestMap()
        // Sends the same invite_code key as getMemberId; the two differ only in endpoint and
        // response type.
        requestBody["invite_code"] = invite_code
        return apiService.getShopName(requestBody)
    }

    //获取修改号码验证码
    suspend fun getVerifyCode():ApiResponse<CodeBean>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getVerifyCode(requestBody)
    }

    //发送验证码
    suspend fun sendVerCode(mobile:String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        // This overload pairs the new mobile with the stored user id, while the two-argument
        // overload below sends an explicit userId.
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestBody["mobile"] = mobile
        return apiService.sendVerCode(requestBody)
    }

    //发送验证码
    suspend fun sendVerCode(mobile:String,userId: String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = userId
        requestBody["mobile"] = mobile
        return apiService.sendVerCode(requestBody)
    }

    //修改手机号
    suspend fun modifyMobile(mobile:String,code:String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestBody["mobile"] = mobile
        // code is sent under verify_code, the same key setAccount uses.
        requestBody["verify_code"] = code
        return apiService.modifyMobile(requestBody)
    }

    //获取店铺id
    suspend fun getMemberId(code:String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["invite_code"] = code
        return apiService.getMemberId(requestBody)
    }

    //注销账号
    suspend fun cancelAccount():ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.cancelAccount(requestBody)
    }

    //微信登录
    suspend fun wxLogin(openId:String,nickName:String,headImg:String,province:String,city:String,sex:Int):ApiResponse<WxLoginBean>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["weixin_no"] = openId
        requestBody["nick_name"] = nickName
        requestBody["head_img"] = headImg
        requestBody["province"] = province
        requestBody["city"] = city
        // sex is converted to its decimal string, so 2 becomes "2"; the other fields go in
        // unchanged, with openId sent under weixin_no.
        requestBody["sex"] = sex.toString()
        return apiService.wxLogin(requestBody)
    }

    //设置账号
    suspend fun setAccount(userId:String,mobile:String,password:String,verifyCode: String):ApiResponse<String>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = userId
        requestBody["mobile"] = mobile
        requestBody["password"] = password
        requestBody["verify_code"] = verifyCode
        // All four values come from the caller, and nothing is read from MmkvHelper here.
        return apiService.setAccount(requestBody)
    }

    //获取问题列表
    suspend fun findQuest():ApiResponse<List<QuestionBean>>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        return apiService.findQuest(requestBody)
    }

    //答题
    suspend fun answerQuest(answer:String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // The answer string goes out unchanged, alongside the stored user id.
        requestBody["answer"] = answer
        return apiService.answerQuest(requestBody)
    }


    //提交入驻申请买手
    suspend fun buyerApply(imageId1: Int,imageId2:Int,imageId3:Int,imageId4:Int,shopDesc:String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // The four image ids map by position to id_front_imgid, id_back_imgid, bill1_imgid and
        // bill2_imgid, so argument order decides which key each image lands under. For example,
        // buyerApply(11, 12, 13, 14, desc) sends id_back_imgid = "12" and bill2_imgid = "14".
        requestBody["id_front_imgid"] = imageId1.toString()
        requestBody["id_back_imgid"] = imageId2.toString()
        requestBody["bill1_imgid"] = imageId3.toString()
        requestBody["bill2_imgid"] = imageId4.toString()
        requestBody["shop_desc"] = shopDesc
        return apiService.buyerApply(requestBody)
    }


    //入驻申请店铺
    suspend fun storeApply(imageId: Int,shopName: String,addressInfo: String,shopDesc: String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        requestBody["shop_name"] = shopName
        // The single image id goes under shop_imgid as a string, and the other three fields pass
        // through as given.
        requestBody["shop_imgid"] = imageId.toString()
        requestBody["address_info"] = addressInfo
        requestBody["shop_desc"] = shopDesc
        return apiService.storeApply(requestBody)
    }


    //入驻申请代热
    suspend fun emerceApply(name: String,accountName:String,imageId1: Int,imageId2: Int,shopDesc: String):ApiResponse<Any>{
        val requestBody = buildTimeTokenRequestMap()
        requestBody["user_id"] = MmkvHelper.getInstance().getObject("userId",String::class.java)
        // name is sent as plat_name. The two image ids reuse the bill1_imgid and bill2_imgid keys
        // that buyerApply also sends, so passing 5 and 6 yields bill1_imgid = "5" and bill2_imgid
        // = "6".
        requestBody["plat_name"] = name
        requestBody["account_name"] = accountName
        requestBody["bill1_imgid"] = imageId1.toString()
        requestBody["bill2_imgid"] = imageId2.toString()
        requestBody["shop_desc"] = shopDesc
        return apiService.emerceApply(requestBody)
    }
}
