/*
 * Fetches the colour and size options for one product kind id from ServiceModel; getColorAndSize
 * passes that call and colorAndSizeLiveData to request, so observers receive the outcome wrapped
 * in a ResultState.
 */
package com.belromex.slaunchproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.slaunchproduct.bean.ColorAndSize
import com.belromex.slaunchproduct.model.ServiceModel

class GetProductSpecifyVM : BaseViewModel() {
    private val model = ServiceModel()

    val colorAndSizeLiveData = MutableLiveData<ResultState<List<ColorAndSize>>>()

    fun getColorAndSize(productKindId: String) {
        request({
            model.getColorAndSize(productKindId)
        }, colorAndSizeLiveData)
    }
}
