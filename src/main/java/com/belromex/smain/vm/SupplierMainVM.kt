/*
 * Sends longitude and latitude to ServerModel.editVersion and exposes the outcome as a ResultState
 * on mainModuleLiveData for observers.
 */
package com.belromex.smain.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.res.model.ServerModel

class SupplierMainVM : BaseViewModel(){
    private val model = ServerModel()

    val mainModuleLiveData :MutableLiveData<ResultState<Any>> = MutableLiveData()
    fun editVersion(longitude:String,latitude:String) {
        // Both values pass through unchanged, longitude first.
        request({model.editVersion(longitude,latitude)},mainModuleLiveData)
    }


}
