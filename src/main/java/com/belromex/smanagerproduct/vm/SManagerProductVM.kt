/*
 * Exposes three service queries, each paired with its own ResultState LiveData for observers. Each
 * public method passes a ServiceModel call and its matching LiveData to the base request helper,
 * and the three calls do not depend on each other's order.
 */
package com.belromex.smanagerproduct.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.res.bean.BannerBean
import com.belromex.smanagerproduct.bean.ProductStateInfo
import com.belromex.smanagerproduct.bean.PublishHelpBean
import com.belromex.smanagerproduct.model.ServiceModel

class SManagerProductVM : BaseViewModel() {

    val storePicInfoLiveData = MutableLiveData<ResultState<List<BannerBean>>>()
    val productStateLiveData = MutableLiveData<ResultState<ProductStateInfo>>()
    val publishHelpBeanLiveData = MutableLiveData<ResultState<PublishHelpBean>>()

    /**
     * A single ServiceModel instance is shared by all three requests.
     */
    private val model = ServiceModel()

    /**
     * typeId is forwarded unchanged, and repeat calls reuse the same LiveData.
     */
    fun getStorePic(typeId : Int) {
        request({ model.getStorePic(typeId) }, storePicInfoLiveData)
    }

    fun getProductState(){
        request({model.getProductState()},productStateLiveData)
    }

    fun getPubHelp(){
        request({model.getPubHelp()}, publishHelpBeanLiveData)
    }

}
