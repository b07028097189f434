/*
 * Fetches a store's home info and sends follow-state changes through a private ServerModel. Each
 * model call is paired with its own LiveData through request, so screens watch
 * storeHomeInfoLiveData or followStoreResultLiveData for ResultState updates.
 */
package com.belromex.im.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.im.bean.StoreHomeInfo
import com.belromex.im.model.ServerModel

class StoreInfoVM: BaseViewModel() {

    private val model = ServerModel()

    val storeHomeInfoLiveData = MutableLiveData<ResultState<StoreHomeInfo>>()
    val followStoreResultLiveData = MutableLiveData<ResultState<String>>()

    fun getStoreInfo(storeId: String){
        request({ model.getStoreMainInfo(storeId) }, storeHomeInfoLiveData)
    }

    fun followStore(storeId: String, followState: Int){
        request({ model.followStore(storeId, followState) }, followStoreResultLiveData)
    }
}
