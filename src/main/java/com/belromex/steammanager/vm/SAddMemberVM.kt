/*
 * Sends member and role requests through one ServiceModel, passing each call and its LiveData to
 * request, so the screen observes one ResultState per operation. Only getRoleList keeps state
 * between calls, reusing a non-error role list instead of fetching again.
 */
package com.belromex.steammanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.steammanager.bean.RoleInfo
import com.belromex.steammanager.model.ServiceModel

import java.util.ArrayList

class SAddMemberVM : BaseViewModel() {
    private val model = ServiceModel()
    val roleListLiveData: MutableLiveData<ResultState<ArrayList<RoleInfo>>> = MutableLiveData()
    val addNewMemberResultLiveData: MutableLiveData<ResultState<String>> = MutableLiveData()


    /**
     * Kept apart from the add and edit result so a delete outcome is observed on its own.
     */
    val deleteMemberResultLiveData: MutableLiveData<ResultState<String>> = MutableLiveData()

    /**
     * Only the first call fetches, and a call after an error result fetches again. Later calls post
     * the cached ResultState again so that observers are notified.
     */
    fun getRoleList() {
        if (roleListLiveData.value == null || roleListLiveData.value is ResultState.Error) {
            request({ model.getRoleList() }, roleListLiveData)
        } else {
            roleListLiveData.postValue(roleListLiveData.value)
        }
    }

    fun addNewMember(name: String, phone: String, roleId: Int, pwd: String) {
        request({ model.addNewMember(name, phone, roleId, pwd) }, addNewMemberResultLiveData)
    }

    fun deleteMember(userId: Int) {
        request({ model.deleteMember(userId) }, deleteMemberResultLiveData)
    }

    fun editMember(name: String, phone: String, roleId: Int, userId: Int, pwd: String) {
        // Reports on addNewMemberResultLiveData, the same field as addNewMember, so observers
        // handle add and edit results alike; it also sends the userId being changed.
        request({ model.editMember(name, phone, roleId, userId, pwd) }, addNewMemberResultLiveData)
    }
}
