/*
 * Serves the login and onboarding screens by loading lookup lists and submitting store, user and
 * logistics verification forms. Each public method passes a suspend call on ServerModel to request
 * or requestNoCheck. Those helpers post the outcome into one of the LiveData fields that the UI
 * observes. The submit methods first upload every image field that still holds a local path and
 * write the returned source_img back into the data object. Only after that do they send the form,
 * so an upload that throws ends the block before submission. getShopName instead wraps the raw
 * response in an InviteCodeBean that carries the View that triggered it.
 */
package com.belromex.login.vm

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.login.bean.AreasInfo
import com.belromex.login.bean.BusinessAreaInfo
import com.belromex.login.bean.InviteCodeBean
import com.belromex.login.bean.LogisticsStoreData
import com.belromex.login.bean.ProvinceCityInfo
import com.belromex.login.bean.StoreAddressInfo
import com.belromex.login.bean.StoreData
import com.belromex.login.bean.StoreNumInfo
import com.belromex.login.bean.StoreRegInfo
import com.belromex.login.bean.UserData
import com.belromex.login.model.ServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import timber.log.Timber

class AuthVm : BaseViewModel() {

    /**
     * Supplies every network call here except image uploads.
     */
    private val model = ServerModel()

    /**
     * Used only by uploadImg.
     */
    private val uploadModel = UploadFileModel()

    /**
     * Both getOpenCityInfo and getCityInfo post here, so an observer cannot tell which list
     * arrived, and whichever request finishes last sets the value.
     */
    val cityInfoLiveData = MutableLiveData<ResultState<List<ProvinceCityInfo>>>()

    val businessAreaInfoLiveData = MutableLiveData<ResultState<List<BusinessAreaInfo>>>()

    /**
     * Fed by both getLogisticsBusinessAreaInfo and getStoreAddressList.
     */
    val storeAddressInfoLiveData = MutableLiveData<ResultState<List<StoreAddressInfo>>>()

    val storeNumInfoLiveData = MutableLiveData<ResultState<List<StoreNumInfo>>>()

    /**
     * Receives the results of both submitStoreAuth and submitLogisticsAuth.
     */
    val storeAuthLiveData = MutableLiveData<ResultState<String>>()

    val userAuthLiveData = MutableLiveData<ResultState<String>>()

    val inviteCodeLiveData = MutableLiveData<ResultState<Any>>()

    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()

    val memberInfoLiveData = MutableLiveData<ResultState<MemberInfo>>()

    val logisticsInfoLiveData = MutableLiveData<ResultState<LogisticsInfo>>()

    val storeRegInfoLiveData = MutableLiveData<ResultState<StoreRegInfo>>()

    val notifyImLoginResultLiveData = MutableLiveData<ResultState<String>>()

    val areasInfoLiveData = MutableLiveData<ResultState<List<AreasInfo>>>()

    /**
     * Holds a plain InviteCodeBean rather than a ResultState, and only getShopName's callbacks set
     * it.
     */
    val getShopNameLiveData = MutableLiveData<InviteCodeBean>()

    fun getStoreInfo() {
        request({ model.getStoreInfo() }, storeInfoLiveData)
    }

    fun getUserInfo() {
        request({ model.getUserInfo() }, memberInfoLiveData)
    }

    fun getLogisticsInfo() {
        request({ model.getLogisticsInfo() }, logisticsInfoLiveData)
    }

    /*获取开通城市列表*/
    fun getOpenCityInfo() {
        request({ model.getOpenCityInfo() }, cityInfoLiveData)
    }

    /*获取全国城市列表*/
    fun getCityInfo() {
        request({ model.getCityInfo() }, cityInfoLiveData)
    }

    fun getBusinessAreaInfo() {
        request({ model.getBusinessAreaInfo() }, businessAreaInfoLiveData)
    }

    fun getLogisticsBusinessAreaInfo() {
        request({ model.getLogisticsBusinessAreaInfo() }, storeAddressInfoLiveData)
    }

    fun getStoreAddressList(cityId: Int) {
        request({ model.getStoreAddressList(cityId) }, storeAddressInfoLiveData)
    }

    fun getAreasList(cityId: Int) {
        request({ model.getAreasList(cityId) }, areasInfoLiveData)
    }

    /**
     * 1.有图片先上传图片,再调模块提交审核接口
     * 2.无图片直接调提交审核接口
     */
    fun submitStoreAuth(storeData: StoreData, otherAuthPicList: List<LocalMedia>?, userId: String) {
        // The whole block runs on the IO dispatcher. Uploads happen one after another in the fixed
        // order below, and the form call comes last. Unlike the plain fetches, this call also
        // passes true and a message to request.
        request({
            withContext(Dispatchers.IO) {
                //1.上传营业执照
                if (storeData.business_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        storeData.business_img
                    )
                ) {
                    // A field is uploaded only when it is non-empty and not already an http URL,
                    // so empty fields stay empty and server URLs are not uploaded again. The
                    // caller's object is changed in place, so after a failure partway through, a
                    // retry skips the images that were already uploaded.
                    storeData.business_img = uploadImg(storeData.business_img, userId).responseData.source_img
                }
                //2.上传法人身份证正面
                if (storeData.id_card_front_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        storeData.id_card_front_img
                    )
                ) {
                    storeData.id_card_front_img = uploadImg(
                        storeData.id_card_front_img,
                        userId
                    ).responseData.source_img
                }
                //3.上传法人身份证反面
                if (storeData.id_card_bake_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        storeData.id_card_bake_img
                    )
                ) {
                    storeData.id_card_bake_img = uploadImg(
                        storeData.id_card_bake_img,
                        userId
                    ).responseData.source_img
                }
                //4.上传门头照
                if (storeData.shop_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        storeData.shop_img
                    )
                ) {
                    storeData.shop_img = uploadImg(storeData.shop_img, userId).responseData.source_img
                }

                //5.上传其他合同照
                if (otherAuthPicList != null && otherAuthPicList.size > 0) {
                    // This runs only for a non-empty list, which keeps deleteCharAt in range. A
                    // null or empty list leaves contract_imgs as it was.
                    val buf = StringBuffer()
                    otherAuthPicList.forEach {
                        if (!PictureMimeType.isHasHttp(it.path)) {
                            // Local paths are replaced by the uploaded source_img, and http paths
                            // are kept unchanged.
                            buf.append(uploadImg(it.path, userId).responseData.source_img)
                        } else {
                            buf.append(it.path)
                        }
                        buf.append("|")
                    }
                    storeData.contract_imgs = buf.deleteCharAt(buf.length - 1).toString()
                }

                // Reached only after every needed upload has returned, so the submitted object
                // holds server URLs instead of local paths.
                model.submitStoreAuth(storeData)
            }
        }, storeAuthLiveData, true, "正在提交资料")
    }

    fun submitUserAuth(userData: UserData, userId: String) {
        request({
            withContext(Dispatchers.IO) {
                //1.上传营业执照
                if (userData.business_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.business_img
                    )
                ) {
                    // Follows the same upload-then-submit pattern as submitStoreAuth, with the
                    // same skip rules, but has no contract image list.
                    userData.business_img = uploadImg(userData.business_img, userId).responseData.source_img
                }
                //2.上传法人身份证正面
                if (userData.id_card_front_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.id_card_front_img
                    )
                ) {
                    userData.id_card_front_img = uploadImg(
                        userData.id_card_front_img,
                        userId
                    ).responseData.source_img
                }
                //3.上传法人身份证反面
                if (userData.id_card_bake_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.id_card_bake_img
                    )
                ) {
                    userData.id_card_bake_img = uploadImg(
                        userData.id_card_bake_img,
                        userId
                    ).responseData.source_img
                }
                //4.上传门头照
                if (userData.shop_img.isNotEmpty() && !PictureMimeType.isHasHttp(userData.shop_img)) {
                    userData.shop_img = uploadImg(userData.shop_img, userId).responseData.source_img
                }

                model.submitUserAuth(userData)
            }
        }, userAuthLiveData, true, "正在提交资料")
    }

    fun submitLogisticsAuth(userData: LogisticsStoreData, userId: String) {
        request({
            withContext(Dispatchers.IO) {
                //1.上传营业执照
                if (userData.business_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.business_img
                    )
                ) {
                    // This form uploads only the licence and the two ID card images, and it
                    // reports through storeAuthLiveData rather than userAuthLiveData.
                    userData.business_img = uploadImg(userData.business_img, userId).responseData.source_img
                }
                //2.上传法人身份证正面
                if (userData.id_card_front_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.id_card_front_img
                    )
                ) {
                    userData.id_card_front_img = uploadImg(
                        userData.id_card_front_img,
                        userId
                    ).responseData.source_img
                }
                //3.上传法人身份证反面
                if (userData.id_card_bake_img.isNotEmpty() && !PictureMimeType.isHasHttp(
                        userData.id_card_bake_img
                    )
                ) {
                    userData.id_card_bake_img = uploadImg(
                        userData.id_card_bake_img,
                        userId
                    ).responseData.source_img
                }

                model.submitLogisticsAuth(userData)
            }
        }, storeAuthLiveData, true, "正在提交资料")
    }

    /*获取商铺编号*/
    fun getStoreNumList(floorId: Int) {
        request({ model.getStoreNumList(floorId) }, storeNumInfoLiveData)
    }

    fun getShopName(invite_code: String, view: View) {
        // An empty code returns without posting anything, so the observer keeps its previous
        // InviteCodeBean.
        if (invite_code.isEmpty())
            return
        requestNoCheck({
            model.getShopName(invite_code)
        }, {
            // A successful response posts true with its data. A response without success posts
            // false with the server's msg.
            if (it.isSuccess()) {
                getShopNameLiveData.value = InviteCodeBean(true, view, it.data)
            } else {
                getShopNameLiveData.value = InviteCodeBean(false, view, it.msg)
            }
        },{
            // When the request throws, the result is false with the exception message, or an empty
            // string if that message is null.
            getShopNameLiveData.value = InviteCodeBean(false, view, it.message?:"")
        })
    }

    //解析图片真实路径后上传到服务器
    private suspend fun uploadImg(
        filePath: String,
        userId: String
    ): ApiResponse<ImageUploadResult> {
        // Path resolution runs on IO. When FilePathUtils returns null, the original string is
        // uploaded instead. withContext waits for the async child it started, so the Deferred has
        // already completed when it is returned.
        val deferred = withContext(Dispatchers.IO) {
            val path = FilePathUtils.getFileAbsolutePath(
                appContext,
                Uri.parse(filePath)
            )
            Timber.d("图片真实地址：${path}")
            async {
                uploadModel.uploadImage(path ?: filePath, userId)
            }
        }
        // Returns the upload response, or rethrows the upload's exception into the calling submit
        // block.
        return deferred.await()
    }

    //获取开店入驻信息
    fun getStoreRegInfo() {
        // Posts the store registration info into storeRegInfoLiveData.
        request({ model.getStoreRegInfo() }, storeRegInfoLiveData)
    }

    fun notifyImLoginSuccess() {
        // Reports a successful IM login to the server and exposes the reply through
        // notifyImLoginResultLiveData.
        request({ model.notifyImLoginSuccess() }, notifyImLoginResultLiveData)
    }

    //获取推荐人id
    fun getMemberId(code: String) {
        // Looks up the value for the given code and posts it into inviteCodeLiveData, typed as
        // Any.
        request({ model.getMemberId(code) }, inviteCodeLiveData)
    }
}
