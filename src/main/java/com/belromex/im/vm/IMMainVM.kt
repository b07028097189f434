/*
 * ViewModel for the IM screens. Most methods pass one ServerModel call, plus the LiveData meant to
 * carry its result, to the shared request helper. getProductJson turns a product list into a JSON
 * array of id objects that can be sent back to the server. sendVideo reads the first frame of a
 * picked video, writes it as a JPEG into the app's code cache directory and builds a TIM video
 * message, which it posts to getVideoFirstFrameLiveData.
 */
package com.belromex.im.vm

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.launch
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.im.bean.ImNoticeBean
import com.belromex.im.bean.ProductIdBean
import com.belromex.im.model.ServerModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class IMMainVM : BaseViewModel() {

    /**
     * One ServerModel instance serves every request method in this ViewModel.
     */
    private val model = ServerModel()

    val notifyImLoginResultLiveData = MutableLiveData<ResultState<String>>()
    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()
    val memberInfoLiveData = MutableLiveData<ResultState<CustomInfo>>()
    val setUserToVipResultLiveData = MutableLiveData<ResultState<String>>()
    val setAsCustomerResultLiveData = MutableLiveData<ResultState<String>>()
    val productInfoLiveData = MutableLiveData<ResultState<ProductInfo>>()

    val getShopNoteStatLiveData = MutableLiveData<ResultState<List<ImNoticeBean>>>()

    /**
     * 获取带带货商品信息
     * */
    val getConsultProductLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 视频第一帧返回
     * */
    val getVideoFirstFrameLiveData = MutableLiveData<MessageInfo>()

    /**
     * im登入成功后通知后台
     * */
    fun notifyImLoginSuccess() {
        request({ model.notifyImLoginSuccess() }, notifyImLoginResultLiveData)
    }
    fun getStoreInfo(shopId:String){
        request({model.getStoreInfo(shopId)},storeInfoLiveData)
    }
    fun getUserInfo(userId:String){
        request({model.getUserInfo(userId)},memberInfoLiveData)
    }
    /**
     * 升级为vip
     * */
    fun setUserToVip(userId:String){
        request({model.setUserToVip(userId)},setUserToVipResultLiveData)
    }
    /**
     * 升级为客户
     * */
    fun setAsCustomer(userId:String){
        request({model.setAsCustomer(userId)},setAsCustomerResultLiveData)
    }
    fun getProductInfo(productId:Int){
        request({model.getProductInfo(productId)},productInfoLiveData)
    }
    /**
     * 从素材库获取商品信息
     * */
    fun getMaterialInfo(productId:Int){
        // This writes to the same productInfoLiveData as getProductInfo, so observers cannot tell
        // which call produced the value they receive.
        request({model.getMaterialInfo(productId)},productInfoLiveData)
    }
    fun getShopNoteStat(){
        request({model.getShopNoteStat()},getShopNoteStatLiveData)
    }
    /**
     * 获取带带货商品信息
     * */
    fun getConsultProduct(productIds: String){
        request({model.getConsultProduct(productIds)},getConsultProductLiveData)
    }

    /**
     * 把商品id列表转为json
     * */
    fun getProductJson(productInfos: List<ProductInfo>):String{
        val gson = Gson()
        val products = ArrayList<ProductIdBean>()
        for (productInfo in productInfos){
            products.add(ProductIdBean(productInfo.product_id.toString()))
        }
        return gson.toJson(products)
    }

    fun sendVideo(localMedia: LocalMedia?) {
        // The first block's value, a MessageInfo or null, is what the second block posts. It is
        // null when localMedia is null or when the frame file was not written.
        launch({
            localMedia?.let {
                val retr = MediaMetadataRetriever()
                // The finally block releases the retriever even when setDataSource throws. The try
                // expression's value is the frame bitmap.
                val frameAtTime = try {
                    retr.setDataSource(it.realPath)
                    retr.frameAtTime
                } finally {
                    retr.release()
                }
                val filename = "YiJiangHu-" + System.currentTimeMillis() + ".jpg"
                val myCaptureFile = File(appContext.codeCacheDir, filename)
                saveBitmapFile(
                    frameAtTime!!,
                    myCaptureFile
                )
                // saveBitmapFile deletes the file when writing fails, so a missing file means the
                // save failed, and null is returned from let.
                if (!myCaptureFile.exists()) return@let null
                // The JPEG path becomes the message thumbnail. The video path, width, height and
                // duration come unchanged from the LocalMedia.
                MessageInfoUtil.buildVideoMessage(
                    myCaptureFile.path,
                    localMedia.realPath,
                    localMedia.width,
                    localMedia.height,
                    localMedia.duration
                )
            }
        }) {
            Timber.d("加载返回了")
            // postValue is used because this result may arrive off the main thread.
            getVideoFirstFrameLiveData.postValue(it)
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 80. On any exception it deletes the partial file,
     * which is what sendVideo's exists check relies on. bos stays null, and is still passed to
     * close, if opening the FileOutputStream throws.
     */
    private fun saveBitmapFile(bitmap: Bitmap, file: File) {
        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
        } finally {
            PictureFileUtils.close(bos)
        }
    }
}
