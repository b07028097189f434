/*
 * Uploads the pictures a user picked on the IO dispatcher and turns each server reply's thumb_img
 * and img_id into a LivePicInfo. uploadImage hands this work to request with a success handler
 * that sets livePicListLiveData and an error handler that toasts errorMsg; the true flag and the
 * loading text are passed along with them.
 */
package com.belromex.slaunchproduct.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.slaunchproduct.bean.LivePicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetLivePicVM : BaseViewModel() {
    private val imageUploadModel = UploadFileModel()

    val livePicListLiveData = MutableLiveData<List<LivePicInfo>>()

    /**
     * 上传图片，并保存上传结果
     * 用于拿到图片上传服务成功后台返回的thumb_img【用于渲染】，和img_id【用于后台保存】
     */
    fun uploadImage(selectPicList: List<LocalMedia>) {
        request({
            withContext(Dispatchers.IO) {
                val livePicInfoList = mutableListOf<LivePicInfo>()

                selectPicList.forEach {
                    // The media path is parsed as a Uri to resolve a real file path; when that
                    // gives null, the raw path is uploaded instead.
                    val filePath = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(it.path))
                    Timber.d("图片真实地址：$filePath")
                    // Awaiting each async right away makes uploads run one at a time, so results
                    // keep the selection order; an exception from any upload leaves the loop
                    // before a list is built.
                    val one = async {
                        imageUploadModel.uploadImage(filePath ?: it.path)
                    }

                    val response = one.await()
                    livePicInfoList.add(
                        LivePicInfo(
                            "",
                            response.responseData.thumb_img,
                            response.responseData.img_id
                        )
                    )

                }
                ApiResponse<List<LivePicInfo>>(1, "", responseData = livePicInfoList)
            }
        }, {
            livePicListLiveData.value = it
        }, {

            ToastUtils.s(appContext, it.errorMsg)
        }, true, "正在上传图片")
    }
}
