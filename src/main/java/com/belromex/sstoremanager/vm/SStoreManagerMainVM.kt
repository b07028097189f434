/*
 * Lets the store manager's main screen load store pictures by type and a paged follower list. Each
 * method passes a ServiceModel call and its target LiveData to the base request helper, and
 * observers read the ResultState from that field.
 */
package com.belromex.sstoremanager.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.res.bean.BannerBean
import com.belromex.sstoremanager.bean.StoreFollowerBean
import com.belromex.sstoremanager.model.ServiceModel

class SStoreManagerMainVM : BaseViewModel() {

    private val model = ServiceModel()
    val storePicInfoLiveData = MutableLiveData<ResultState<List<BannerBean>>>()

    fun getStorePic(typeId: Int) {
        request({ model.getStorePic(typeId) }, storePicInfoLiveData)
    }

    val attentiontListLiveData = MutableLiveData<ResultState<List<StoreFollowerBean>>>()

    /**
     * Every page goes to the same LiveData, so observers must track which page they asked for.
     */
    fun getAttentiontList(page: Int) {
        request({ model.getAttentiontList(page) }, attentiontListLiveData)
    }

}
