/*
 * Runs a keyword search for product kinds. searchProductKind hands a deferred ServiceModel call
 * and productKindListLiveData to request, and observers read the outcome from that LiveData as a
 * ResultState.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductKind
import com.belromex.slaunchproduct.model.ServiceModel

class SSearchProductKindVM : BaseViewModel() {

     private val model = ServiceModel()
    var productKindListLiveData: MutableLiveData<ResultState<MutableList<ProductKind>>> = MutableLiveData()

    fun searchProductKind(keyword:String){
        request(
               {model.searchProductKind(keyword)} ,
                productKindListLiveData
        )
    }
}
