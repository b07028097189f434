/*
 * Passes each ServiceModel call and its LiveData to request. getAuthList and getRoleAuthList both
 * load into authFunInfoListLiveData, saveRole and editRole both report on
 * saveAuthResultListLiveData, and deleteRole reports separately, so an observer of a shared field
 * sees whichever result was set last.
 */
package com.belromex.steammanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.steammanager.bean.AuthFunInfo
import com.belromex.steammanager.bean.AuthFunSubmit
import com.belromex.steammanager.model.ServiceModel

class SEditRoleVM : BaseViewModel() {
    private val model = ServiceModel()
    val authFunInfoListLiveData: MutableLiveData<ResultState<List<AuthFunInfo>>> = MutableLiveData()
    val saveAuthResultListLiveData: MutableLiveData<ResultState<String>> = MutableLiveData()
    val deleteAuthResultListLiveData: MutableLiveData<ResultState<String>> = MutableLiveData()

    fun getAuthList() {
        request({ model.getAuthList() }, authFunInfoListLiveData)
    }

    fun saveRole(roleName: String, submitAuthList: List<AuthFunSubmit>) {
        request({ model.saveRole(roleName, submitAuthList) }, saveAuthResultListLiveData)
    }

    fun editRole(roleId: Int, roleName: String, submitAuthList: List<AuthFunSubmit>) {
        // Differs from saveRole only by sending the roleId of the role being changed; observers
        // cannot tell the two results apart.
        request({ model.editRole(roleId, roleName, submitAuthList) }, saveAuthResultListLiveData)
    }

    fun getRoleAuthList(roleId: Int) {
        request({ model.getRoleAuthList(roleId) }, authFunInfoListLiveData)
    }

    fun deleteRole(roleId: Int) {
        request({ model.deleteRole(roleId) }, deleteAuthResultListLiveData)
    }

}
