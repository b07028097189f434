/*
 * Connects screens to the server through ServerModel, calling it via the base request helpers and
 * publishing each outcome as ResultState in a dedicated LiveData. Feed pages, comments, shares,
 * store chat IDs, goods lists and collections each have their own holder, so observers only react
 * to their own calls. Follow and like calls only log the response message. Bitmap compression runs
 * inside launch and posts two re-encoded copies to compressBitmapResult.
 */
package com.belromex.bcircle.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.launch
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.state.ResultState
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.bean.CommentBean
import com.belromex.bcircle.bean.LookProductInfoBean
import com.belromex.bcircle.model.ServerModel
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class CircleMainVM : BaseViewModel() {
    private val model = ServerModel()
    val circleInfoListLiveData = MutableLiveData<ResultState<List<CircleInfo>>>()
    val moreCircleInfoListLiveData = MutableLiveData<ResultState<List<CircleInfo>>>()
    var chatIdData = MutableLiveData<ResultState<String>>()
    var commentData = MutableLiveData<ResultState<String>>()
    var shareData = MutableLiveData<ResultState<String>>()
    var commentListData = MutableLiveData<ResultState<List<CommentBean>>>()
    var lookGoodsListData = MutableLiveData<ResultState<List<LookProductInfoBean>>>()
    val compressBitmapResult = MutableLiveData<List<Bitmap>>()
    val circleInfoData = MutableLiveData<ResultState<CircleInfo>>()
    val collectData = MutableLiveData<ResultState<Any?>>()
    /**
     * Always loads page 1 with a page size of 16; later pages go to a separate LiveData so
     * observers can tell a refresh from an append.
     */
    fun getCircleData(circleType: Int){
        request({ model.getCircleData(circleType, 1, 16) }, circleInfoListLiveData)
    }
    fun getMoreCircleData(circleType: Int, currentPage : Int){
        request({ model.getCircleData(circleType, currentPage, 16) }, moreCircleInfoListLiveData)
    }
    fun followStore(shopId: Int, isAttent: Int){
        // The response is only logged; no LiveData is updated, so the UI gets no state from this
        // call.
        requestNoCheck({model.followStore(shopId, isAttent)}, {
            Timber.d(it.responseMsg)
        })
    }
    fun likeCircle(noticeId: Int, isGood: Int){
        requestNoCheck({model.likeCircle(noticeId, isGood)}, {
            Timber.d(it.responseMsg)
        })
    }

    fun getStoreCustomerServiceId(shopId: String){
        request({model.getStoreCustomerServiceId(shopId)}, chatIdData)
    }
    fun commentCycle(cycleId: String, comment: String, peopleId: String, noteId: String){
        request({model.commentCycle(cycleId, comment, peopleId, noteId)}, commentData)
    }
    fun commentList(cycleId: String){
        request({model.commentList(cycleId)}, commentListData)
    }
    fun shareCycle(cycleId: String){
        request({model.shareCycle(cycleId)}, shareData)
    }
    fun getCircleInfo(cycleId: String){
        request({model.getCircleInfo(cycleId)}, circleInfoData)
    }
    // Produces two JPEG-compressed copies: index 0 limited to realSize KB, index 1 to thumbSize KB
    fun compressBitmap(bitmap: Bitmap, realSize: Long, thumbSize: Long){
        launch({
            val reset = ByteArrayOutputStream()
            val images = ArrayList<Bitmap>()
            // Each pass re-encodes the original bitmap, so the thumbnail is not derived from the
            // first result.
            for (i in 0..1){
                var ratio = 1.0f
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, reset)
                // Sizes are compared in whole KB by integer division; for example, 1500 bytes
                // counts as 1 KB.
                while (reset.toByteArray().size / 1024 > if (i == 0) realSize else thumbSize) {
                    Timber.d("大小：${reset.toByteArray().size / 1024}，大小限制：${if (i == 0) realSize else thumbSize}")
                    // The scale starts at 1.0 and drops by 0.1 per loop; once it reaches about 0.1
                    // the loop stops and the last encoding is kept even if it is still over the
                    // limit.
                    if (ratio <= 0.1) break
                    val matrix = Matrix()
                    matrix.setScale(ratio, ratio)
                    val resultBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    ratio -= 0.1f
                    // Clearing the stream first makes it hold only the newest encoding when its
                    // size is checked.
                    reset.reset()
                    resultBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, reset)
                }

                // Decodes the final JPEG bytes back into a Bitmap, so the stored image carries the
                // compression loss.
                images.add(  BitmapFactory.decodeStream(ByteArrayInputStream(reset.toByteArray()), null, null)!!)
                reset.flush()
                // Empties the buffer so the next pass starts its size check from scratch.
                reset.reset();
            }
            reset.flush()
            reset.close()
            images

        }, {compressBitmapResult.postValue(it)})
    }
    fun getFindGoods(currentpage: Int){
        request({model.getFindGoods(currentpage)}, lookGoodsListData)
    }
    fun collectProduct(isCollect:Boolean, productId: String){
        request({model.collectProduct(isCollect, productId)}, collectData)
    }
}
