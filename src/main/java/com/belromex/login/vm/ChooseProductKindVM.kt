/*
 * Fetches the list of product kinds and submits the kinds a user chose. Each method hands one
 * ServerModel call and its own LiveData to the shared request helper, so a screen observes each
 * call's ResultState on its own field.
 */
package com.belromex.login.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.login.bean.ProductKindInfo
import com.belromex.login.model.ServerModel

class ChooseProductKindVM : BaseViewModel() {
    private val model = ServerModel()
    val productKindInfoLiveData =
        MutableLiveData<ResultState<List<ProductKindInfo>>>()

    fun getProductKind() {
        request({
            model.getProductKind()
        }, productKindInfoLiveData)
    }

    val submitKindResultLiveData =
        MutableLiveData<ResultState<String>>()

    /**
     * kindIds is a single string, so callers must join several ids before calling; this call asks
     * for a dialog, unlike getProductKind.
     */
    fun submitKind(kindIds: String, userId: String) {
        request({
            model.submitKind(kindIds, userId)
        }, submitKindResultLiveData, isShowDialog = true)
    }
}
