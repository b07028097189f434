/*
 * Publishes an anchor's live session and loads product kinds for the publish form. publishLive
 * runs one IO block: it uploads the optional video and then the cover image, reads the stored user
 * and shop ids, and sends the publish request with the returned ids. A success sets
 * publishLiveLiveData, and a failure shows the response message as a toast. getProductKind hands
 * its result to productKindInfoLiveData through request.
 */
package com.belromex.modulesliveanchor.vm

import android.net.Uri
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
import com.belromex.common.bean.ProductKind
import com.belromex.common.bean.VideoUploadResult
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.model.ServiceModel
import com.belromex.res.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class LivePublishAnchorVM : BaseViewModel() {
    private val model = ServiceModel()
    private val imageUploadModel = UploadFileModel()
    /**
     * Filled only by getProductKind.
     */
    val productKindInfoLiveData = MutableLiveData<ResultState<ArrayList<ProductKind>>>()

    /**
     * Set to an empty string on success, so observers react to the update itself; the value
     * carries no data.
     */
    val publishLiveLiveData = MutableLiveData<String>()


    fun publishLive(
        class_id: String,
        selectPicList: LocalMedia,
        live_title: String,
        start_time: String,
        end_time: String,
        live_desc: String,
        product_ids: String,
        selectVideo: LocalMedia?,
        typeId: Int,
        actInfo: String,
    ) {
        requestNoCheck(
            {
                withContext(Dispatchers.IO){
                    // Stays 0 when no video is selected or its path is empty.
                    var video_id = 0
                    selectVideo?.apply {
                        //有没有网络视频地址
                        if (PictureMimeType.isHasHttp(path)){
                            // For an http path nothing is uploaded, and the media's duration,
                            // truncated to Int, is sent as the video id.
                            video_id= duration.toInt()
                        }else{
                            if (path.isNotEmpty()){
                                // Resolves the URI to a file path; when this gives null, the raw
                                // path is uploaded instead.
                                val uploadVideo = FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(path))
                                Timber.d("视频真实地址：$uploadVideo")
                                // The async block is awaited at once, so the video upload finishes
                                // before the image upload starts.
                                val uploadVideoResult =async {
                                    imageUploadModel.uploadVideo(uploadVideo ?: path)
                                }.await().responseData as VideoUploadResult
                                video_id = uploadVideoResult.video_id
                            }
                        }
                    }
                    // Uses the compressed file when the picker marked the image as compressed, and
                    // the original path otherwise.
                    val uploadPic = FilePathUtils.getFileAbsolutePath(
                        appContext, Uri.parse(
                            if (selectPicList.isCompressed) selectPicList.compressPath else selectPicList.path
                        )
                    )


                    val uploadPicResult = async {
                        // Falls back to the same compressed or original path when path resolution
                        // returns null.
                        imageUploadModel.uploadImage(uploadPic ?: if (selectPicList.isCompressed) selectPicList.compressPath else selectPicList.path)
                    }.await() as ApiResponse<ImageUploadResult>

                    // Both ids are read from MmkvHelper under the keys "userId" and "shopId".
                    val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                    val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                    model.publishLive(
                        admin_id = userId,
                        shop_id = shopId,
                        class_id = class_id,
                        img_id = uploadPicResult.data.img_id.toString(),
                        live_title = live_title,
                        start_time = start_time,
                        end_time = end_time,
                        live_desc = live_desc,
                        product_ids = product_ids,
                        videoId = video_id,
                        typeId = typeId,
                        actInfo = actInfo
                    )
                }
            },
            {
                // The response's isSuccess flag chooses between the success event and the error
                // toast.
                if (it.isSuccess){

                    publishLiveLiveData.value = ""
                }else{
                    it.msg.toast()
                }
            }
        )
    }

    fun getProductKind() {
        // The model call runs inside request, which passes its outcome to productKindInfoLiveData
        // as a ResultState.
        request({ model.getProductKind() }, productKindInfoLiveData)
    }
}
