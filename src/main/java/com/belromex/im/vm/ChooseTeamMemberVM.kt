/*
 * Loads the team member list through ServerModel via the base request helper. The outcome is
 * published, wrapped in ResultState, on teamMemberListLiveData for an observing screen.
 */
package com.belromex.im.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.im.bean.TeamMemberInfo
import com.belromex.im.model.ServerModel

class ChooseTeamMemberVM:BaseViewModel() {
    private val model = ServerModel()
    val teamMemberListLiveData = MutableLiveData<ResultState<List<TeamMemberInfo>>>()

    fun getTeamMemberList() {
        request({ model.getTeamMemberList() }, teamMemberListLiveData)
    }
}
