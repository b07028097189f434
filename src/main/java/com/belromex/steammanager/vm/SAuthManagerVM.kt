/*
 * Fetches the role list on every getRoleList call, with no caching unlike SAddMemberVM, handing
 * the ServiceModel call and roleListLiveData to request.
 */
package com.belromex.steammanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.model.ServiceModel

import java.util.ArrayList

class SAuthManagerVM : BaseViewModel() {
    private val model = ServiceModel()
    val roleListLiveData: MutableLiveData<ResultState<ArrayList<RoleInfo>>> = MutableLiveData()

    fun getRoleList() {
        request({ model.getRoleList() }, roleListLiveData)
    }
}
