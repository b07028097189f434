/*
 * Exposes one member-list LiveData wrapped in ResultState. getMemberList passes ServiceModel's
 * fetch and that LiveData to the base request helper, and screens observe the LiveData through
 * getMemberListLiveData.
 */
package com.belromex.steammanager.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.steammanager.bean.MemberInfo
import com.belromex.steammanager.model.ServiceModel

class SMemberListVM : BaseViewModel() {
    private val model: ServiceModel = ServiceModel()

    private val memberListLiveData = MutableLiveData<ResultState<List<MemberInfo>>>()
    fun getMemberListLiveData() = memberListLiveData


    fun getMemberList() {
        request({ model.getMemberList() }, memberListLiveData)
    }
}
