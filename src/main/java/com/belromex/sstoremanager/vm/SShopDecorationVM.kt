/*
 * Submits a store's decoration settings and loads the ones already saved, publishing each result
 * through request into its own LiveData. Before submitting, each chosen video or image is turned
 * into a numeric id. Items whose path has an http prefix keep an id already held in their duration
 * field. Local files are uploaded to get an id. The ids and both texts then go to the server in
 * one call.
 */
package com.belromex.sstoremanager.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.sstoremanager.bean.StoreDecorationInfo
import com.belromex.sstoremanager.model.ServiceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class SShopDecorationVM : BaseViewModel() {
    private val model: ServiceModel = ServiceModel()
    private val uploadFileModel: UploadFileModel = UploadFileModel()

    /**
     * Holds the state and string result of the last submitStoreDecoration call.
     */
    val storeDecorationResultListLiveData = MutableLiveData<ResultState<String>>()
    val storeDecorationInfoLiveData = MutableLiveData<ResultState<StoreDecorationInfo>>()


    /**
     * Any null media argument is skipped, so the submission sends video id 0, an empty payment
     * string or image id 0 for it.
     */
    fun submitStoreDecoration(
        shopDesc: String?,
        shopVipRule: String?,
        selectVideo: LocalMedia?,
        selectPaymentImg: List<LocalMedia>?,
        selectImg: LocalMedia?
    ) {
        request(
            {
                // Each upload is awaited right after it starts, so uploads run one at a time on
                // the IO dispatcher. A failing upload throws before the final submit call.
                withContext(Dispatchers.IO) {
                    //过滤视频保存路径
                    var videoId = 0
                    if (selectVideo != null) {
                        val videoHasHttp = PictureMimeType.isHasHttp(selectVideo.path)

                        if (videoHasHttp) {
                            // Remote items are not uploaded again; their duration field is read as
                            // the existing id.
                            videoId = selectVideo.duration.toInt()
                        } else {
                            // An empty local path skips the upload and leaves videoId at 0.
                            if (selectVideo.path.isNotEmpty()) {
                                val fileAbsolutePath =
                                    FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(selectVideo.path))
                                Timber.d("视频真实地址：${fileAbsolutePath}")

                                val longVideoRes = async {
                                    uploadFileModel.uploadVideo(
                                        fileAbsolutePath ?: selectVideo.path
                                    )
                                }

                                videoId = longVideoRes.await().responseData.video_id
                            }
                        }
                    }

                    //过滤图片保存路径
                    var paymentStr = ""
                    if (selectPaymentImg != null) {
                        val paymentIds = mutableListOf<Int>()
                        // Payment images have no empty-path check, so an empty local path still
                        // goes through resolution and upload.
                        selectPaymentImg.forEach { p ->
                            val compressPath = p.path
                            val compressHasHttp = PictureMimeType.isHasHttp(compressPath)

                            val compressRes = if (compressHasHttp) {
                                p.duration.toInt()
                            } else {
                                val fileAbsolutePath =
                                    FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(p.path))
                                Timber.d("图片真实地址：${fileAbsolutePath}")
                                async {
                                    uploadFileModel.uploadImage(fileAbsolutePath ?: p.path)
                                }.await().responseData.img_id
                            }

                            paymentIds.add(compressRes)
                        }

                        // Ids keep the selection order, so ids 12 and 7 from remote items plus a
                        // new upload returning 30 give "12|7|30". An empty list gives "".
                        paymentStr = paymentIds.joinToString("|")
                    }

                    //过滤图片保存路径
                    var imgId = 0
                    if (selectImg != null) {
                        val compressPath1 = selectImg.path
                        val compressHasHttp1 = PictureMimeType.isHasHttp(compressPath1)

                        if (compressHasHttp1) {
                            imgId = selectImg.duration.toInt()
                        } else {
                            // The same fallback applies as for the video: an empty path leaves
                            // imgId at 0.
                            if (selectImg.path.isNotEmpty()) {
                                val fileAbsolutePath1 =
                                    FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(selectImg.path))

                                val compressRes1 = async { uploadFileModel.uploadImage(fileAbsolutePath1 ?: selectImg.path) }

                                imgId = compressRes1.await().responseData.img_id
                            }
                        }
                    }

                    //返回提交结果
                    model.submitStoreDecoration(shopDesc, shopVipRule, videoId, paymentStr, imgId)
                }
            }, storeDecorationResultListLiveData, true, "正在更新店铺..."
        )
    }


    /**
     * Loads the saved decoration into storeDecorationInfoLiveData without switching to the IO
     * dispatcher here.
     */
    fun getStoreDecorationInfo() {
        request(
            {
                model.getStoreDecorationInfo()
            }, storeDecorationInfoLiveData
        )
    }
}
