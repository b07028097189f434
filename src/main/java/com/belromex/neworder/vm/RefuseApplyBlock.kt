/*
 * Rejects an application on the IO dispatcher and returns the response of vm.model.refuseApply. It
 * first turns the selected images into a comma-separated id string, uploading each local image to
 * get its id, and then sends applyId, content and that string.
 */
package com.belromex.neworder.vm

import android.net.Uri
import com.apkfuns.logutils.LogUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import com.belromex.common.bean.ApiResponse
import com.belromex.common.utils.FilePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

//拒绝申请
class RefuseApplyBlock(
    private val vm: NewOrderVM,
    private val selectPicList: List<LocalMedia>?,
    private val applyId: String,
    private val content: String
) {

    suspend operator fun invoke(): ApiResponse<*> = withContext(Dispatchers.IO) {
        //如果图片列表为空
        if (selectPicList.isNullOrEmpty()) {
            // With no images, an empty id string is sent.
            vm.model.refuseApply(applyId, content, "")
        } else {
            //上传图片，拼接成字符串
            val picFileBuilder = StringBuffer()
            for (imageItem in selectPicList) {
                //已经上传的图片
                if (PictureMimeType.isHasHttp(imageItem.path)) {
                    // Paths that PictureMimeType.isHasHttp accepts count as already uploaded, so
                    // the item's own id is reused without a new upload.
                    picFileBuilder.append(imageItem.id.toInt())
                } else {
                    // 获取图片在手机上的真实地址
                    val realPicPath =
                        FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(if (imageItem.isCompressed) imageItem.compressPath else imageItem.getPath()))
                    Timber.d("图片真实地址：$realPicPath")
                    //上传图片，返回图片id
                    val fileInfo = async { vm.uploadFileModel.uploadImage(realPicPath ?: if (imageItem.isCompressed) imageItem.compressPath else imageItem.path) }.await()
                    picFileBuilder.append(fileInfo.responseData.img_id)
                }
                picFileBuilder.append(",")
            }
            // Every id is followed by a comma, so the last one is dropped: ids 5 and 9 become
            // "5,9".
            val picIds = picFileBuilder.deleteCharAt(picFileBuilder.length - 1).toString()
            LogUtils.i(picFileBuilder)
            vm.model.refuseApply(applyId, content, picIds)
        }
    }
}
