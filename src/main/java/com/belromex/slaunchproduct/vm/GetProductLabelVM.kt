/*
 * Loads the main product labels from ServiceModel; getMainLabel hands that call and
 * mainLabelInfoLiveData to request, so observers of that LiveData get the outcome wrapped in a
 * ResultState.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.slaunchproduct.bean.ProductLabelInfo
import com.belromex.slaunchproduct.model.ServiceModel

class GetProductLabelVM : BaseViewModel() {
    private val model = ServiceModel()

    val mainLabelInfoLiveData = MutableLiveData<ResultState<List<ProductLabelInfo>>>()

    fun getMainLabel() {
        request({
            model.getMainLabel()
        }, mainLabelInfoLiveData)
    }
}
