/*
 * Uploads the local pictures in a list of LivePicInfo items on the IO dispatcher and writes each
 * item's new img_url and img_id from the upload response. It then publishes the list through
 * livePicListLiveData, or shows a toast with errorMsg if the request fails. Items whose img_url
 * already passes isHasHttp are skipped, so running saveDetailShow again on a list it has already
 * processed uploads nothing new.
 */
package com.belromex.slaunchproduct.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.slaunchproduct.bean.LivePicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * @desc 新的一键上品发布vm
 */
class NewProPublishVM:BaseViewModel() {

    private val uploadFileModel = UploadFileModel()

    val livePicListLiveData = MutableLiveData<ArrayList<LivePicInfo>>()

    fun saveDetailShow(livePicInfo:ArrayList<LivePicInfo>){
        request({
            withContext(Dispatchers.IO){
                livePicInfo.forEach {

                    if (!PictureMimeType.isHasHttp(it.img_url)) {
                        //先上传图片
                        var realPath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(it.img_url))
                        Timber.d("图片真实地址：$realPath")
                        // The upload is started with async and awaited at once, so pictures go up
                        // one at a time in list order. If the local path cannot be resolved, the
                        // raw img_url string is uploaded instead.
                        var baseString = async { uploadFileModel.uploadImage(realPath?:it.img_url) }
                        var r = baseString.await()
                        val responseData: ApiResponse<ImageUploadResult> =
                            r as ApiResponse<ImageUploadResult>
                        // Each item is changed in place, so the caller's list also ends up holding
                        // the server thumbnail URL and image id.
                        it.img_url = responseData.responseData.thumb_img
                        it.img_id = responseData.responseData.img_id
                    }

                }
                // The mutated input list is wrapped as the response data that the success callback
                // receives.
                ApiResponse(1, "", responseData = livePicInfo)
            }

        },{livePicListLiveData.value = it},{ToastUtils.s(appContext,it.errorMsg)},true,"正在上传细节图片...")
    }
}
