/*
 * Supports a phone-number login and registration screen with five independent server calls. Each
 * method passes one ServerModel call and a dedicated LiveData to the shared request helper, so
 * observers tell results apart by field. The methods never call one another and share only the
 * model, so any order needed is up to the caller, for example loading store info before member or
 * logistics data.
 */
package com.belromex.login.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.model.ServerModel

class VerCodeVM : BaseViewModel() {
    private val model = ServerModel()
    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()

    /**
     * Only this call passes a custom dialog message, given positionally after the named
     * isShowDialog argument.
     */
    fun getStoreInfo() {
        request({
            model.getStoreInfo()
        }, storeInfoLiveData, isShowDialog = true, "正在登录")
    }

    val memberInfoLiveData = MutableLiveData<ResultState<MemberInfo>>()
    fun getUserInfo() {
        request({
            model.getUserInfo()
        }, memberInfoLiveData)
    }

    val logisticsInfoLiveData =
        MutableLiveData<ResultState<LogisticsInfo>>()

    fun getLogisticsInfo() {
        request({
            model.getLogisticsInfo()
        }, logisticsInfoLiveData)
    }

    val notifyImLoginResultLiveData = MutableLiveData<ResultState<String>>()
    fun notifyImLoginSuccess() {
        request({
            model.notifyImLoginSuccess()
        }, notifyImLoginResultLiveData)
    }

    val regUserLiveData = MutableLiveData<ResultState<RegUserInfo>>()
    /**
     * Despite the name, this calls regUser with the phone number, the user type and the device's
     * Build.FINGERPRINT, and delivers a RegUserInfo result to regUserLiveData.
     */
    fun getVerCode(phoneNum: String, userType: String) {
        request({
            model.regUser(phoneNum, userType, Build.FINGERPRINT)
        }, regUserLiveData)
    }
}
