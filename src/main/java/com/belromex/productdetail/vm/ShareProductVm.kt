/*
 * Fetches a store's share code address and produces two JPEG copies of a bitmap sized for sharing.
 * getStoreQRC posts its ResultState to storeQRCResultLiveData via request. compressBitmap works
 * inside launch, builds a large image and a thumbnail from the same source, and posts the pair to
 * compressBitmapResult, with index 0 the large image and index 1 the thumbnail.
 */
package com.belromex.productdetail.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.launch
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.productdetail.model.ServerModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import timber.log.Timber

class ShareProductVm : BaseViewModel() {
    private val model = ServerModel()

    /**
     * 获取门店分享小程序码地址
     */
    val storeQRCResultLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 最终图片数据
     */
    val compressBitmapResult = MutableLiveData<List<Bitmap>>()

    fun getStoreQRC(storeId: String) {
        request({ model.getStoreQRC(storeId) }, storeQRCResultLiveData)
    }



    /**
     * 压缩图片
     * @param bitmap 需要压缩的图片
     * @param realSize 大图大小（kb）
     * @param thumbSize 小图大小（kb）
     */
    fun compressBitmap(bitmap: Bitmap, realSize: Long, thumbSize: Long) {
        launch(
            {
                val resultList = ArrayList<Bitmap>()
                // One stream is reused for both passes, so it has to be emptied between them.
                val baos = ByteArrayOutputStream()
                /**
                 * 循环2次，第一次压缩为大图，第二次压缩为缩略图
                 */
                for (i in 0..1) {
                    /**
                     * 压缩精度
                     */
                    var options = 1F
                    // Each pass restarts from the untouched source at quality 100, so only
                    // downscaling, never JPEG quality, is used to shrink the output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    /**
                     * kb 判断图片大小，超出大小则继续压缩，降低压缩精度
                     */
                    while (baos.toByteArray().size / 1024 > if (i == 0) realSize else thumbSize) {
                        Timber.d("大小：${baos.toByteArray().size / 1024}，大小限制：${if (i == 0) realSize else thumbSize}")
                        //精度过低停止压缩
                        if (options <= 0.1) break
                        val matrix = Matrix()
                        matrix.setScale(options, options)
                        // 缩放bitmap
                        val result = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            true
                        )
                        // The first loop pass scales by 1.0, so real shrinking starts at 0.9 and
                        // steps down by 0.1; once the factor reaches about 0.1 the loop stops and
                        // the last encoding is kept, even if it is still over the limit.
                        options -= 0.1F
                        //清空流中所有内容
                        baos.reset()
                        result.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    }
                    val inputStream = ByteArrayInputStream(baos.toByteArray())
                    val realBitmap = BitmapFactory.decodeStream(inputStream, null, null)!!
                    resultList.add(realBitmap)
                    // compress appends to the stream, so without this reset the thumbnail pass
                    // would also count the large image's bytes.
                    baos.flush()
                    //必须清空流
                    baos.reset()
                }
                baos.flush()
                baos.close()
                resultList
            },
            {
                compressBitmapResult.postValue(it)
            }
        )
    }
}
