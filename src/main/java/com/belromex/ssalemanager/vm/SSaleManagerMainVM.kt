/*
 * Exposes shop-management server calls to the UI. Each public function hands one suspending
 * ServiceModel call, together with its own MutableLiveData of ResultState, to request, and screens
 * observe that LiveData for the outcome. putAdvert is the only two-step flow: it uploads an image
 * through UploadFileModel, then submits the advert with the returned image id.
 */
package com.belromex.ssalemanager.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.res.bean.BannerBean
import com.belromex.ssalemanager.bean.AdvertBean
import com.belromex.ssalemanager.bean.AdvertHistoryBean
import com.belromex.ssalemanager.bean.ShopBriefInfo
import com.belromex.ssalemanager.model.ServiceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class SSaleManagerMainVM: BaseViewModel() {
    /**
     * Shared by every request below except the image upload.
     */
    private val model: ServiceModel = ServiceModel()

    private val uploadFileModel = UploadFileModel()


    val storePicInfoLiveData = MutableLiveData<ResultState<List<BannerBean>>>()

    fun getStorePic(typeId: Int) {
        request({
            model.getStorePic(typeId)
        }, storePicInfoLiveData)
    }

    val shopBriefInfoLiveData = MutableLiveData<ResultState<ShopBriefInfo>>()

    fun getShopBriefInfo() {
        request({
            model.getShopBriefInfo()
        }, shopBriefInfoLiveData)
    }

    val setFreeDeliverLiveData = MutableLiveData<ResultState<String>>()

    fun setFreeDeliver() {
        request({
            model.setFreeDeliverLiveData()
        }, setFreeDeliverLiveData)
    }


    val isOpenLiveData = MutableLiveData<ResultState<String>>()

    fun isOpenLive() {
        request({
            model.isOpenLive()
        }, isOpenLiveData)
    }

    /**
     * Fed only by putAdvert, so it reflects the combined upload-then-submit result as one state.
     */
    val putAdvertLiveData = MutableLiveData<ResultState<Any>>()

    val advertListLiveData = MutableLiveData<ResultState<List<AdvertBean>>>()
    /**
     * 获取推广商品列表
     */
    fun getAdvertList(type: Int) {
        request({
            model.getAdvertList(type)
        }, advertListLiveData)
    }

    val advertHistoryListLiveData = MutableLiveData<ResultState<List<AdvertHistoryBean>>>()

    fun getAdvertHistoryList(type: Int) {
        request({
            model.getAdvertHistoryList(type)
        }, advertHistoryListLiveData)
    }
    /**
     * 推广商品：先上传图片，再用返回的图片id提交推广
     */
    fun putAdvert(advertId: String, openType: Int, productId:String, putDays: String, imgPath: String) {
        request({
            // The upload and the submit run in one block, so the submit starts only after the
            // upload has returned.
            withContext(Dispatchers.IO) {
                //先上传图片id
                val imgResult = uploadImg(imgPath)

                // The image id is inserted into a string template, so a numeric img_id is sent as
                // text, for example 42 becomes "42".
                model.putAdvert(advertId, openType, "${imgResult.responseData.img_id}", productId, putDays)
            }
        }, putAdvertLiveData)
    }


    /**
     * Resolves the path, starts the upload in a child coroutine, and awaits it, so callers receive
     * the finished upload response.
     */
    private suspend fun uploadImg(filePath: String): ApiResponse<ImageUploadResult> = withContext(Dispatchers.IO) {
        //将 Uri 转换为真实文件路径，取不到时使用原路径
        val realFilePath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(filePath))

        Timber.d("图片真实地址：$realFilePath")

        val result = async {
            // If FilePathUtils returns null, the caller's original string is uploaded unchanged.
            uploadFileModel.uploadImage(realFilePath?:filePath)
        }
        result
    }.await()
}
