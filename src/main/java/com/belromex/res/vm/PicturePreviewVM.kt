/*
 * Downloads images as bitmaps through Glide, writes them to the gallery via PictureSelectorWrapper
 * and reports the outcome with toasts. A single URL is saved in one launch. A list is saved one
 * image at a time, and each successful save starts the launch for the next one. The fields
 * myPictureUrls and successCount carry the batch between launches, and every ending path resets
 * successCount to zero.
 */
package com.belromex.res.vm

import com.bumptech.glide.Glide
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.launch
import com.belromex.common.utils.PictureSelectorWrapper
import com.belromex.res.utils.toast

/*
 * @describe 图片预览ViewModel
 */
class PicturePreviewVM : BaseViewModel() {

    /**
     * 保存图片
     */
    fun savePictureToGallery(pictureUrl: String) {
        // Glide's submit().get() blocks until the bitmap is ready and throws if the load fails.
        launch(
            block = {
                val target = Glide.with(appContext)
                    .asBitmap()
                    .load(pictureUrl)
                    .submit()

                PictureSelectorWrapper.saveBitmapToGallery(
                    "YiJiangHu-${System.currentTimeMillis()}.png",
                    target.get()
                )
            },
            success = {
                if (it != null) {
                    // A non-null result from saveBitmapToGallery counts as saved, and null counts
                    // as a failed write.
                    ToastUtils.s(appContext, "已保存")
                } else {
                    ToastUtils.s(appContext, "图片保存失败")
                }
            },
            error = {
                Logger.e(it, "保存图片出错")
            }
        )
    }

    var successCount = 0
    var myPictureUrls: List<String> = mutableListOf()

    /**
     * 保存多张图片
     */
    fun savePictureToGallery(pictureUrls: List<String>) {
        toast("图片下载中请稍后...")
        myPictureUrls = pictureUrls
        // Starts at index successCount, which is zero after any finished batch.
        saveOnePictureToGallery(pictureUrls[successCount])
    }

    //逐张保存，成功后继续保存下一张
    fun saveOnePictureToGallery(pictureUrl: String) {
        launch(
            block = {
                val target = Glide.with(appContext)
                    .asBitmap()
                    .load(pictureUrl)
                    .submit()

                PictureSelectorWrapper.saveBitmapToGallery(
                    "YiJiangHu-${System.currentTimeMillis()}.png",
                    target.get()
                )
            },
            success = {
                if (it != null) {
                    // successCount counts saved images and also indexes the next one. With three
                    // URLs it goes 1, 2, 3, and at 3 the batch ends.
                    successCount++
                    if (successCount < myPictureUrls.size) {
                        saveOnePictureToGallery(myPictureUrls[successCount])
                    } else {
                        ToastUtils.s(appContext, "图片下载成功")
                        successCount = 0
                    }
                } else {
                    ToastUtils.s(appContext, "图片下载失败")
                    successCount = 0
                }
            },
            error = {
                Logger.e(it, "图片下载失败")
                successCount = 0
            }
        )
    }
}
