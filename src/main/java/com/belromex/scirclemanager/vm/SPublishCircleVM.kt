/*
 * Publishes and edits circle posts, and loads a product's info for the post screen. publishCircle
 * and editCircle walk the selected media one item at a time in an IO context. They upload local
 * files through uploadFileModel, collect image ids into a "|"-terminated string and keep one video
 * id, then pass these to model.publishCircle or model.editCircle. Both hand their block to request
 * with publishCircleLiveData, so publish and edit results share one LiveData, while
 * getProductInfoById feeds productInfoLiveData.
 */
package com.belromex.scirclemanager.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.scirclemanager.bean.ProductInfoFromServer
import com.belromex.scirclemanager.model.ServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class SPublishCircleVM : BaseViewModel() {
    private val model = ServerModel()
    private val uploadFileModel = UploadFileModel()

    /**
     * 发布动态结果的LiveData
     */
    val publishCircleLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 商品信息的LiveData
     */
    val productInfoLiveData = MutableLiveData<ResultState<ProductInfoFromServer>>()

    /**
     *  发布动态
     *  selectPicList 选择的图片或视频集合
     *  productId 动态相关商品ID
     */
    fun publishCircle(
        circleContent: String,
        selectPicList: List<LocalMedia>?,
        productId: Int
    ) {
        // Each upload is awaited before the next item starts, so image ids keep the order of
        // selectPicList. If any upload throws, the block stops and the publish call is never made.
        request({
            withContext(Dispatchers.IO) {
                // Stays 0 when no video is selected. With several videos each one overwrites it,
                // so only the last video's id is sent.
                var videoId = 0//视频Id
                val picStrBuffer = StringBuffer()//图片Id集合
                //先将图片和视频上传 获取到所有的图片id 视频id 然后再转成字符串拼接到一起，调用发表动态的方法
                selectPicList?.forEach {
                    if (PictureMimeType.isHasVideo(it.mimeType)) {
                        //视频的话直接上传到服务器  拿到视频ID
                        val videoAbsolutePath = FilePathUtils.getFileAbsolutePath(
                            appContext,
                            Uri.parse(it.path)
                        )
                        Timber.d("视频真实地址：$videoAbsolutePath")
                        // async followed at once by await runs the upload inside this loop step,
                        // so nothing runs in parallel. If the content URI cannot be resolved to a
                        // file path, the raw path is uploaded instead.
                        videoId = async { uploadFileModel.uploadVideo(videoAbsolutePath ?: it.path) }.await().responseData.video_id
                    } else {
                        //图片的话，上传拿到id
                        picStrBuffer.append(uploadImg(it.path).responseData.img_id)
                        // The separator follows images only, so images 12 and 34 plus a video
                        // give "12|34|".
                        picStrBuffer.append("|")
                    }
                }
                // With a null or empty list this sends an empty image string and video id 0.
                model.publishCircle(
                    circleContent, picStrBuffer.toString(), videoId, productId
                )
            }
        }, publishCircleLiveData, true, "正在发布")
    }

    /**
     * 根据商品ID 获取商品信息
     */
    fun getProductInfoById(productId: Int) {
        request({ model.getProductInfoById(productId) }, productInfoLiveData)
    }


    /**
     * 修改动态
     *  selectPicList 选择的图片或视频集合
     *  productId 动态相关商品ID
     *  图片或是视频在上面都是有HTTP开头的,如果是视频 那么video_id用getDuration()
     *  如果是图片的话那么img_id用 getDuration() 获取
     */
    fun editCircle(circleId: Int, circleContent: String, selectPicList: List<LocalMedia>?, productId: Int) {
        request({
            withContext(Dispatchers.IO) {
                var videoId = 0//视频Id
                val picStrBuffer = StringBuffer()//图片Id集合
                //先将图片和视频上传 获取到所有的图片id 视频id 然后再转成字符串拼接到一起，调用修改动态的方法
                selectPicList?.forEach {
                    if (PictureMimeType.isHasVideo(it.mimeType)) {//视频的话
                        // Media already on the server has an http path and carries its id in
                        // duration, so it is reused without uploading. For example, a stored video
                        // whose duration is 57 sends video id 57.
                        if (PictureMimeType.isHasHttp(it.path)) {//因为是修改动态，说明有可能是服务器的视频，所以要做个判断
                            videoId = it.duration.toInt()
                        } else {//说明是新添加的不是服务器的 那么就要上传拿videoId
                            val videoAbsolutePath = FilePathUtils.getFileAbsolutePath(
                                appContext,
                                Uri.parse(it.path)
                            )
                            Timber.d("视频真实地址：$videoAbsolutePath")
                            videoId = async { uploadFileModel.uploadVideo(videoAbsolutePath ?: it.path) }.await().responseData.video_id
                        }

                    } else  {//说明是图片
                        if (PictureMimeType.isHasHttp(it.path)) {//说明是之前动态添加过的图片，获取imgId即可
                            // Reused images keep their place among new ones. A stored image 8
                            // followed by a new upload returning 15 gives "8|15|".
                            picStrBuffer.append(it.duration.toInt())
                        } else {//新增的图片，上传拿imgId
                            picStrBuffer.append(uploadImg(it.path).responseData.img_id)
                        }
                        picStrBuffer.append("|")
                    }
                }
                model.editCircle(circleId, circleContent, picStrBuffer.toString(), videoId, productId)
            }
        }, publishCircleLiveData, true, "正在发布")
    }

    /**
     * 上传图片
     */
    private suspend fun uploadImg(filePath: String): ApiResponse<ImageUploadResult> {
        // withContext does not return until its async child finishes, so the await below only
        // reads the finished upload response. Its img_id is what the callers append.
        return withContext(Dispatchers.IO) {
                val imgAbsolutePath = FilePathUtils.getFileAbsolutePath(
                    appContext,
                    Uri.parse(filePath)
                )
                Timber.d("图片真实地址：$imgAbsolutePath")
            async { uploadFileModel.uploadImage(imgAbsolutePath ?: filePath) }
        }.await()
    }

}
