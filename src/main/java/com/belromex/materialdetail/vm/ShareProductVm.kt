/*
 * Backs the product-share screen by fetching a store QR code through ServerModel and shrinking a
 * bitmap into two JPEG copies. getStoreQRC passes its suspend call and storeQRCResultLiveData to
 * request, which publishes the ResultState. compressBitmap runs inside launch and posts a two-item
 * list to compressBitmapResult, with the realSize copy first and the thumbSize copy second.
 */
package com.belromex.materialdetail.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.launch
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.materialdetail.model.ServerModel
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class ShareProductVm : BaseViewModel() {

    private val model = ServerModel()

    val storeQRCResultLiveData = MutableLiveData<ResultState<String>>()
    fun getStoreQRC(storeId: String) {
        request({ model.getStoreQRC(storeId) }, storeQRCResultLiveData)
    }

    val compressBitmapResult = MutableLiveData<List<Bitmap>>()
    fun compressBitmap(bitmap: Bitmap, realSize: Long, thumbSize: Long) {
        launch({

            val imageList = mutableListOf<Bitmap>()
            // type 0 : real   type 1 : thumb
            val outPut = ByteArrayOutputStream()

            // Pass 0 aims at realSize and pass 1 at thumbSize, both in KB. Each pass starts from
            // the unscaled bitmap.
            for (type in 0..1) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPut)
                var options = 1.0f
                // Quality stays at 100 and only the dimensions shrink, using scales of 1.0, then
                // 0.9, then 0.8, each taken from the original. For example, a 500 KB output with a
                // 200 KB limit keeps rescaling until its whole-KB size is 200 or less. It also
                // stops once options is no longer above 0.1.
                while (true) {
                    if (outPut.toByteArray().size / 1024 <= (if (type == 0) realSize else thumbSize)) break
                    Timber.d("大小：${outPut.toByteArray().size / 1024}，大小限制：${if (type == 0) realSize else thumbSize}")
                    if (options > 0.1) {
                        val matrix = Matrix().apply {
                            setScale(options, options)
                        }
                        val resultBitmap =
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        options -= 0.1f
                        outPut.reset()
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPut)
                    } else {
                        break
                    }
                }
                val byteArray = BitmapFactory.decodeStream(ByteArrayInputStream(outPut.toByteArray()), null, null)!!
                imageList.add(byteArray)
                outPut.flush()
                // The stream must be cleared here because compress appends to it. Without this,
                // the thumbnail pass would measure both images together.
                outPut.reset()
            }
            outPut.flush()
            outPut.close()
            return@launch imageList
        }, { compressBitmapResult.postValue(it) })
    }
}
