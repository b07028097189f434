/*
 * Backs the login, registration and account screens. Nearly every public method passes its
 * arguments to one ServerModel call through the shared request helper, which hands the outcome to
 * the matching MutableLiveData that the UI observes. Some LiveData are shared: applyLiveData by
 * the three application calls, and verCodeLiveData and memberInfoLiveData by overloaded pairs.
 * Observers therefore cannot tell from the value alone which call produced it. Image upload takes
 * its own path: submitImg resolves a local file, uploads it through UploadFileModel and posts only
 * the returned image id to imgLiveData.
 */
package com.belromex.login.vm

import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.apkfuns.logutils.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.base.getAppContext
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.SignBean
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.CodeBean
import com.belromex.login.bean.GetInfoBean
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.QuestionBean
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.bean.WxLoginBean
import com.belromex.login.model.ServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginVM : BaseViewModel() {

    /**
     * Source of every server call in this view model except image upload.
     */
    private val model = ServerModel()

    /**
     * Used only by submitImg here.
     */
    internal val uploadFileModel = UploadFileModel()

    //注册的liveData
    val regUserLiveData = MutableLiveData<ResultState<RegUserInfo>>()
    val getUserLoginLiveData = MutableLiveData<ResultState<RegUserInfo>>()

    val getIsReginLiveData = MutableLiveData<ResultState<RegUserInfo>>()

    val getSetPwdLiveDate = MutableLiveData<ResultState<String>>()

    /**
     * 店铺信息
     */
    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()

    /**
     * 用户信息
     */
    val memberInfoLiveData = MutableLiveData<ResultState<MemberInfo>>()

    /**
     * 物流信息
     */
    val logisticsInfoLiveData = MutableLiveData<ResultState<LogisticsInfo>>()

    /**
     * 获取签名
     */
    val getSignLiveData = MutableLiveData<ResultState<SignBean>>()

    /**
     * IM登录成功通知结果
     */
    val notifyImLoginResultLiveData = MutableLiveData<ResultState<String>>()

    /**
     * getInfo
     */
    val getInfoLiveData = MutableLiveData<ResultState<GetInfoBean>>()

    /**
     * getCode
     */
    val getCodeLiveData = MutableLiveData<ResultState<CodeBean>>()

    /**
     * Filled by both sendVerCode overloads.
     */
    val verCodeLiveData = MutableLiveData<ResultState<Any>>()

    val modifyLiveData = MutableLiveData<ResultState<Any>>()

    val cancelLiveData = MutableLiveData<ResultState<Any>>()

    val wxLoginLiveData = MutableLiveData<ResultState<WxLoginBean>>()
    val setAccountLiveData = MutableLiveData<ResultState<String>>()
    //获取问题列表
    val getQuestionLiveData =
        MutableLiveData<ResultState<MutableList<QuestionBean>>>()
    //回答问题
    val answerQuestLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * Shared by buyerApply, emerceApply and storeApply, so the value does not show which kind of
     * application it answers.
     */
    val applyLiveData = MutableLiveData<ResultState<Any>>()

    fun getVerCode(phoneNum : String,userType : String){
        // Sends the phone number, user type and the device's Build.FINGERPRINT string to
        // model.regUser. The result goes to regUserLiveData, not to verCodeLiveData.
        request({model.regUser(phoneNum,userType,Build.FINGERPRINT)},regUserLiveData,true)
    }

    fun getUserLogin(mobile : String,password: String){
        // The device Build.FINGERPRINT is sent along with the credentials.
        request({model.getUserLogin(mobile, password,Build.FINGERPRINT)},getUserLoginLiveData)
    }

    fun getIsRegin(mobile : String ,userType: String){
        request({ model.getIsRegin(mobile,userType) },getIsReginLiveData)
    }

    fun getSetPwd(mobile: String, password: String, user_id : String = "") {
        // The model takes user_id before password, so the arguments are reordered here. When the
        // caller leaves out user_id, the default value is passed through.
        request({ model.getSetPwd(mobile,user_id, password) },getSetPwdLiveDate)
    }

    fun getStoreInfo() {
        request({ model.getStoreInfo() },storeInfoLiveData)
    }

    fun getUserInfo() {
        request({ model.getUserInfo() },memberInfoLiveData)
    }

    /**
     * Posts to the same memberInfoLiveData as the no-argument overload.
     */
    fun getUserInfo(userId : String) {
        request({ model.getUserInfo(userId) },memberInfoLiveData)
    }

    fun getLogisticsInfo() {
        request({ model.getLogisticsInfo() },logisticsInfoLiveData)
    }

    fun notifyImLoginSuccess() {
        request({ model.notifyImLoginSuccess() },notifyImLoginResultLiveData)
    }

    fun getUserSig(user_id: String) {
        request({ model.getUserSig(user_id) },getSignLiveData)
    }

    fun getInfo(userId: String) {
        request({ model.getInfo(userId) },getInfoLiveData)
    }

    fun getVerifyCode() {
        request({ model.getVerifyCode() },getCodeLiveData)
    }

    fun sendVerCode(mobile: String) {
        request({ model.sendVerCode(mobile) },verCodeLiveData)
    }

    /**
     * Overload that also sends a user id. It reports to the same verCodeLiveData as the
     * single-argument version.
     */
    fun sendVerCode(mobile: String,userId: String) {
        request({ model.sendVerCode(mobile,userId) },verCodeLiveData)
    }

    fun modifyMobile(mobile: String,code: String) {
        request({ model.modifyMobile(mobile, code) },modifyLiveData)
    }

    fun cancelAccount() {
        request({ model.cancelAccount() },cancelLiveData)
    }

    fun wxLogin(openid: String, nick_name: String, avatar: String, province: String, city: String, sex: Int) {
        request({ model.wxLogin(openid, nick_name, avatar, province, city, sex) },wxLoginLiveData)
    }

    fun setAccount(userId: String, mobile: String, password: String, verifyCode: String) {
        request({ model.setAccount(userId, mobile, password, verifyCode) },setAccountLiveData)
    }

    //获取问题列表
    fun findQuest() {
        request({ model.findQuest() },getQuestionLiveData)
    }
    //提交答案
    fun answerQuest(answer: String) {
        request({ model.answerQuest(answer) },answerQuestLiveData)
    }

    fun buyerApply(imageId1: Int, imageId2: Int, imageId3: Int,imageId4: Int, shopDesc: String) {
        request({ model.buyerApply(imageId1, imageId2, imageId3,imageId4,shopDesc) },applyLiveData)
    }

    fun emerceApply(name: String, accountName: String, imageId1: Int, imageId2: Int, shopDesc: String) {
        request({ model.emerceApply(name, accountName, imageId1,imageId2,shopDesc) },applyLiveData)
    }

    fun storeApply(imageId: Int, shopName: String, addressInfo: String,shopDesc: String) {
        request({ model.storeApply(imageId, shopName, addressInfo,shopDesc) },applyLiveData)
    }


    /**
     * Carries a bare image id rather than a ResultState. Failures never reach it; they are shown
     * as a toast instead.
     */
    val imgLiveData = MutableLiveData<Int>()

    fun submitImg(localMedia: LocalMedia) {
        request({
            // File path resolution and the upload both run on the IO dispatcher.
            withContext(Dispatchers.IO){
                // The compressed copy is used when LocalMedia marks the image as compressed;
                // otherwise the original path is used.
                val imagUri = Uri.parse(if (localMedia.isCompressed) localMedia.compressPath else localMedia.path)
                val realImgPath1 = FilePathUtils.getFileAbsolutePath(getAppContext(),imagUri)
                Timber.d("图片真实地址："+realImgPath1)
                // 无法解析真实路径时退回到原始路径上传
                val imageResultDef = async {
                    uploadFileModel.uploadImage(
                        realImgPath1 ?: if (localMedia.isCompressed) localMedia.compressPath else localMedia.path
                    )
                }
                // Only img_id is kept from the upload response.
                val imgId = imageResultDef.await().responseData.img_id
                LogUtils.i(imgId)
                // The id is wrapped in a locally built ApiResponse with code 1 and an empty
                // message. This lets it pass through the same request helper as server calls,
                // whose success lambda then receives the id itself.
                ApiResponse(
                    1,
                    "",
                    responseData = imgId
                )
            }
        },{
            //成功回调
            imgLiveData.postValue(it)
        },{
            //失败回调
            ToastUtils.s(getAppContext(),it.errorMsg)
        },true,"上传中,请稍后...")
    }

    /**
     * 获取省市列表信息
     */
    val cityInfoLiveData = MutableLiveData<ResultState<MutableList<ProvinceCityInfo>>>()

    /**
     * 获取地区列表信息
     */
    val areasInfoLiveData = MutableLiveData<ResultState<MutableList<AreasInfo>>>()

    fun getCityInfo() {
        request({ model.getCityInfo() },cityInfoLiveData)
    }

    /**
     * The cityId is passed unchanged to the model. Results replace the contents of
     * areasInfoLiveData.
     */
    fun getAreasList(cityId: Int) {
        request({ model.getAreasList(cityId) },areasInfoLiveData)
    }
}
