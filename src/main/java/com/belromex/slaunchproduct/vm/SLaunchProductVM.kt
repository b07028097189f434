/*
 * Uploads a product's locally picked images, optional video and detail pictures, then sends a
 * create or edit request carrying the returned ids; it also fetches product details.
 * editProductInfo and publishProduct follow the same path inside one IO block: picture ids are
 * joined with "|" into product_pics, the video id goes into video_id, and detail pictures are
 * uploaded and serialized to JSON in product_desc before the ServiceModel call. Each upload is
 * awaited before the next one starts, so uploads run one at a time in list order. On success true
 * is posted to resultLiveData; on failure the error message is shown as a toast.
 */
package com.belromex.slaunchproduct.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.model.UploadFileModel
import com.belromex.common.utils.FilePathUtils
import com.belromex.slaunchproduct.bean.LivePicInfo
import com.belromex.slaunchproduct.bean.ProductDetailInfo
import com.belromex.slaunchproduct.bean.ProductInfo
import com.belromex.slaunchproduct.model.ServiceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class SLaunchProductVM : BaseViewModel() {
    private val model = ServiceModel()
    /**
     * Receives true after an edit or publish request succeeds; nothing in this class posts false,
     * so failures reach the UI only through the toast.
     */
    val resultLiveData = MutableLiveData<Boolean>()
    val productDetailInfoLiveData = MutableLiveData<ResultState<ProductDetailInfo>>()
    /**
     * Shared by both submit paths for image and video uploads.
     */
    private val uploadFileModel: UploadFileModel = UploadFileModel()

    /**
     * 编辑商品
     */
    fun editProductInfo(
        productInfo: ProductInfo,
        selectPicList: MutableList<LocalMedia>,
        selectVideo: LocalMedia?,
        livePicInfo: ArrayList<LivePicInfo>
    ) {
        request(
            {
                withContext(Dispatchers.IO) {
                    // Collects picture ids in list order, each followed by "|". For example, ids
                    // 12 and 34 give "12|34|", which is trimmed to "12|34" after the loop.
                    val builder = StringBuffer()
                    // 1、处理实拍图
                    selectPicList.forEach {
                        // 正在编辑，之前没有选过新图片
                        if (PictureMimeType.isHasHttp(it.path)) {
                            // A picture whose path is already a remote URL is not uploaded again.
                            // Its id is read from the duration field and converted to Int.
                            builder.append(it.duration.toInt())
                        } else {
                            // A local pick uses the compressed file when the picker compressed it,
                            // otherwise the original path. That path is resolved from its Uri to
                            // an absolute file path.
                            val trueImgUrl = FilePathUtils.getFileAbsolutePath(
                                appContext,
                                Uri.parse(if (it.isCompressed) it.compressPath else it.path)
                            )
                            Timber.d("图片真实地址：$trueImgUrl")
                            // 再次编辑或用户重新选择了图片再次发布
                            val imageResult = async {
                                // When the absolute path cannot be resolved, the same compressed
                                // or original path string is uploaded instead.
                                uploadFileModel.uploadImage(trueImgUrl ?: (if (it.isCompressed) it.compressPath else it.path))
                            }
                            builder.append(imageResult.await().responseData.img_id)
                        }
                        // The separator follows every id. Dropping the last character after the
                        // loop therefore assumes selectPicList holds at least one picture.
                        builder.append("|")
                    }
                    // 去除最后的|
                    productInfo.product_pics = builder.deleteCharAt(builder.length - 1).toString()
                    // 2、获取视频的真实地址
                    if (selectVideo != null) {
                        var videoId: Int
                        //之前已经存在视频地址，直接接口
                        if (PictureMimeType.isHasHttp(selectVideo.path)) {
                            // As with pictures, an existing remote video keeps the id stored in
                            // its duration field and is not uploaded again.
                            videoId = selectVideo.duration.toInt()
                            productInfo.video_id = videoId
                        } else {
                            val trueVideoUrl = FilePathUtils.getFileAbsolutePath(
                                appContext,
                                Uri.parse(selectVideo.path)
                            )
                            Timber.d("视频真实地址：$trueVideoUrl")
                            val videoResult = async {
                                uploadFileModel.uploadVideo(trueVideoUrl ?: selectVideo.path)
                            }
                            val videoApiResponse = videoResult.await()
                            // The id returned by the server replaces whatever video_id productInfo
                            // already held.
                            videoId = videoApiResponse.responseData.video_id
                            productInfo.video_id = videoId
                        }
                    }
                    // 3、设置实拍图Json数据
                    livePicInfo.forEach {
                        // Detail pictures that already hold a remote URL are left as they are.
                        // Local ones are uploaded and rewritten in place with the returned
                        // thumbnail URL and image id, so the caller's livePicInfo list changes
                        // too.
                        if (!PictureMimeType.isHasHttp(it.img_url)) {
                            val trueImgUrl = FilePathUtils.getFileAbsolutePath(
                                appContext,
                                Uri.parse(it.img_url)
                            )
                            Timber.d("图片真实地址：$trueImgUrl")
                            val imgResult = async {
                                uploadFileModel.uploadImage(trueImgUrl ?: it.img_url)
                            }
                            val imgApiResponse = imgResult.await()
                            val responseData = imgApiResponse.responseData
                            it.img_url = responseData.thumb_img
                            it.img_id = responseData.img_id
                        }
                    }
                    // Serialized after the rewrite, so uploaded entries carry server URLs and ids
                    // while remote entries keep their existing values.
                    productInfo.product_desc = Gson().toJson(livePicInfo)
                    Timber.d("实拍图Json: ${productInfo.product_desc}")
                    Timber.d("商品规格：${productInfo.product_model}")
                    // Runs only after every upload above has finished, so productInfo is complete
                    // when it is sent.
                    model.editProductInfo(productInfo)
                }
            },
            {
                // postValue can be called from any thread.
                resultLiveData.postValue(true)
            }, {
                ToastUtils.s(appContext, it.errorMsg)
            }, true, "正在上传商品信息..."
        )
    }


    /**
     * Creates a new product. Unlike editProductInfo, every entry in selectPicList and the video
     * are treated as local files and uploaded, with no check for existing remote URLs.
     */
    fun publishProduct(
        productInfo: ProductInfo,
        selectPicList: MutableList<LocalMedia>,
        selectVideo: LocalMedia?,
        livePicInfo: ArrayList<LivePicInfo>
    ) {
        request(
            {
                withContext(Dispatchers.IO) {
                    val builder = StringBuffer()
                    // 1、处理实拍图
                    selectPicList.forEach {
                        val trueImgUrl = FilePathUtils.getFileAbsolutePath(
                            appContext,
                            Uri.parse(if (it.isCompressed) it.compressPath else it.path)
                        )
                        Timber.d("图片真实地址：$trueImgUrl")
                        val imageResult = async {
                            uploadFileModel.uploadImage(trueImgUrl ?: (if (it.isCompressed) it.compressPath else it.path))
                        }
                        val imageApiResponse = imageResult.await()
                        builder.append(imageApiResponse.responseData.img_id)
                        // As in editProductInfo, at least one picture is required before the
                        // trailing "|" is dropped below.
                        builder.append("|")
                    }
                    // 去除最后的|
                    productInfo.product_pics = builder.deleteCharAt(builder.length - 1).toString()
                    // 2、获取视频的真实地址
                    if (selectVideo != null) {
                        val trueFilePath = FilePathUtils.getFileAbsolutePath(
                            appContext,
                            Uri.parse(selectVideo.path)
                        )
                        Timber.d("视频真实地址：$trueFilePath")
                        val videoResult =
                            async { uploadFileModel.uploadVideo(trueFilePath ?: selectVideo.path) }
                        val videoApiResponse = videoResult.await()
                        productInfo.video_id = videoApiResponse.responseData.video_id
                    }
                    // 3、设置实拍图Json数据
                    livePicInfo.forEach {
                        // Detail pictures get the same remote-URL check and in-place rewrite as in
                        // editProductInfo.
                        if (!PictureMimeType.isHasHttp(it.img_url)) {
                            val trueImgUrl = FilePathUtils.getFileAbsolutePath(
                                appContext,
                                Uri.parse(it.img_url)
                            )
                            Timber.d("图片真实地址：$trueImgUrl")
                            val imgResult = async {
                                uploadFileModel.uploadImage(trueImgUrl ?: it.img_url)
                            }
                            val imgApiResponse = imgResult.await()
                            val responseData = imgApiResponse.responseData
                            it.img_url = responseData.thumb_img
                            it.img_id = responseData.img_id
                        }
                    }
                    productInfo.product_desc = Gson().toJson(livePicInfo)
                    Timber.d("商品规格：${productInfo.product_model}")
                    // Sent only after all picture, video and detail uploads have completed.
                    model.publishProduct(productInfo)
                }
            },
            {
                resultLiveData.postValue(true)
            }, {
                // Failures from any upload or from the publish call itself end here, and
                // resultLiveData is left unchanged.
                ToastUtils.s(appContext, it.errorMsg)
            }, true, "正在上传商品信息..."
        )
    }

    /**
     * 商品的详细信息
     */
    fun getProductInfo(productId: Int) {
        // Unlike the submit methods, the outcome goes to productDetailInfoLiveData, typed as
        // ResultState, rather than to success and error callbacks.
        request({ model.getProductInfo(productId) }, productDetailInfoLiveData)
    }
}
