/*
 * Backs the team manager main screen with four ResultState LiveData fields. Each method passes one
 * ServiceModel call, together with its LiveData, to the base request helper. The customer list is
 * split between two fields: getCustomerList always asks for page 1 and feeds one LiveData, while
 * getMoreCustomerList feeds a second LiveData with a page the caller chooses, so observers can
 * tell a fresh load from an appended page. Both customer calls use a page size of 16.
 */
package com.belromex.steammanager.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.res.bean.BannerBean
import com.belromex.steammanager.bean.TeamCustomerInfo
import com.belromex.steammanager.bean.TeamMemberStateDataInfo
import com.belromex.steammanager.model.ServiceModel

class STeamManagerMainVM : BaseViewModel() {
    private val model: ServiceModel = ServiceModel()

    private val storePicInfoLiveData = MutableLiveData<ResultState<List<BannerBean>>>()
    fun getStorePicInfoLiveData() = storePicInfoLiveData


    private val teamMemberStateDataInfoLiveData = MutableLiveData<ResultState<List<TeamMemberStateDataInfo>>>()
    fun getTeamMemberStateDataInfoLiveData() = teamMemberStateDataInfoLiveData

    private val teamCustomerInfoLiveData = MutableLiveData<ResultState<TeamCustomerInfo>>()
    fun getTeamCustomerInfoLiveData() = teamCustomerInfoLiveData

    private val moreTeamCustomerInfoLiveData = MutableLiveData<ResultState<TeamCustomerInfo>>()
    fun getMoreTeamCustomerInfoLiveData() = moreTeamCustomerInfoLiveData

    //获取轮播图
    fun getStorePic(typeId: Int) {
        request({ model.getStorePic(typeId) }, storePicInfoLiveData)
    }

    fun getTeamMemberDataState() {
        request({ model.getTeamMemberDataState() }, teamMemberStateDataInfoLiveData)

    }

    fun getCustomerList(userId: Int, currentFlag: Int) {
        request({ model.getCustomerList(userId, currentFlag, 1, 16) }, teamCustomerInfoLiveData)
    }

    fun getMoreCustomerList(userId: Int, currentFlag: Int, currentPage: Int) {
        // currentPage is passed through unchanged, so the caller tracks it. For example, 2
        // requests the second block of 16 customers.
        request({ model.getCustomerList(userId, currentFlag, currentPage, 16) }, moreTeamCustomerInfoLiveData)
    }

}
