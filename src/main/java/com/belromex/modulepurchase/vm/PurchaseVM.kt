/*
 * Backs the purchase-demand screens: each public method starts a request through the base request
 * helpers and hands the result to one of the LiveData fields that the UI observes. Most calls pass
 * a ResultState LiveData straight to request. Collecting and publishing instead use callbacks that
 * set a plain LiveData or show a toast. Publishing first uploads any local pictures, then sends
 * the demand with the joined picture ids.
 */
package com.belromex.modulepurchase.vm

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.state.ResultState
import com.belromex.common.model.UploadFileModel
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.bean.DemandSubBean
import com.belromex.modulepurchase.bean.NeedInfoBean
import com.belromex.modulepurchase.bean.PublishMaterialBean
import com.belromex.modulepurchase.bean.SearchWordBean
import com.belromex.modulepurchase.model.ServiceModel
import com.belromex.res.bean.PriceUnitBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PurchaseVM : BaseViewModel() {

    private val uploadFileModel :UploadFileModel = UploadFileModel()
    private val model: ServiceModel = ServiceModel()
    val myNeedLookLiveData = MutableLiveData<ResultState<List<DemandInfoBean>>>()

    val getDataLiveData = MutableLiveData<ResultState<DemandSubBean>>()

    /**
     * Set to an empty string after a publish succeeds, so observers react to the event itself
     * rather than to the value.
     */
    val publishMaterLiveData = MutableLiveData<String>()

    val onKeyWordChangedLiveData = MutableLiveData<SearchWordBean>()

    val getMatUnitLiveData = MutableLiveData<ResultState<List<PriceUnitBean>>>()

    val getNeedInfoLiveData = MutableLiveData<ResultState<DemandInfoBean>>()

    val purchaseNeedInfoLiveData = MutableLiveData<ResultState<NeedInfoBean>>()

    /**
     * Holds responseData from a successful collect call; a failed response or an exception only
     * shows a toast and leaves this unchanged.
     */
    val collectNeedLiveData = MutableLiveData<String>()


    fun getMatNeed(typeId: Int,currentPage:Int, keyword: String, startDate:String, endDate:String) {
        request({ model.getMatNeed(typeId,currentPage,keyword,startDate,endDate) }, getDataLiveData)
    }

    fun getMatUnit() {
        request({ model.getMatUnit() }, getMatUnitLiveData)
    }

    fun getNeedInfo(need_id: Int) {
        request({ model.getNeedInfo(need_id) }, getNeedInfoLiveData)
    }

    fun purchaseNeedInfo(need_id: Int) {
        request({ model.purchaseNeedInfo(need_id) }, purchaseNeedInfoLiveData)
    }

    fun collectNeed(need_id: Int, is_collect: Int) {
        // requestNoCheck returns the raw response, so success is checked here with isSuccess
        // rather than by the helper.
        requestNoCheck({ model.collectNeed(need_id, is_collect) }, {
            if (it.isSuccess()) {
                collectNeedLiveData.value = it.responseData
            } else {
                ToastUtils.s(appContext, it.responseMsg)
            }
        }, { ToastUtils.s(appContext, it.message) })
    }

    fun publishMaterial(publishMaterialBean: PublishMaterialBean, mutableList: List<LocalMedia>) {

        request({
            withContext(Dispatchers.IO) {
                // Picture ids are collected in the same order as mutableList.
                val list = mutableListOf<Number>()
                mutableList.forEach {
                    // remote pictures are already uploaded, only local ones need uploading
                    if (PictureMimeType.isHasHttp(it.path)){
                        list.add(it.id)
                    }else{
                        // realPath is used when it is non-null; otherwise path is used.
                        val response = async { uploadFileModel.uploadImage(if (it.realPath!=null) it.realPath else it.path) }
                        // Awaiting right away makes each upload finish before the next one starts,
                        // so ids stay in media order.
                        val param = response.await();
                        list.add(param.responseData.img_id)
                    }
                }
                // For example, a remote picture with id 5 followed by a local one uploaded as
                // img_id 9 gives "5|9".
                publishMaterialBean.need_pics = list.joinToString("|")
                // A need_id of -1 marks a new demand; any other id edits the existing one.
                if (publishMaterialBean.need_id == -1) {
                    model.addMatNeed(publishMaterialBean)
                } else {
                    model.editMatNeed(publishMaterialBean)
                }
            }
        }, {
            publishMaterLiveData.postValue("")
        }, { ex ->
            ToastUtils.s(appContext, ex.errorMsg)
        }, true, "正在发布...")

    }

    fun myNeedLook(currentPage:Int,keyword:String="") {
        request({ model.myNeedLook(currentPage,keyword) }, myNeedLookLiveData)
    }
}
