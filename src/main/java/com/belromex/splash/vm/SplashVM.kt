/*
 * Holds one MutableLiveData per server call, and each public fetch method hands a ServerModel call
 * plus its LiveData to request, so observers read the ResultState from that field.
 * startSplashPageWait works out which app variant is running and fetches publish-help data into
 * getPublishHelpLiveData. The methods do not depend on each other or on any call order, and each
 * one fills only its own LiveData.
 */
package com.belromex.splash.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.getAppContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.state.ResultState
import com.belromex.common.bean.LogisticsInfo
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.splash.bean.PublishHelpBean
import com.belromex.splash.model.ServerModel

import timber.log.Timber

class SplashVM : BaseViewModel() {

    /**
     * One ServerModel instance is shared by every request this view model makes.
     */
    private val model = ServerModel()

    /**
     * Only getStoreInfo writes to this from this class, but the field is public and mutable, so
     * outside code can post to it too.
     */
    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()

    val memberInfoLiveData = MutableLiveData<ResultState<MemberInfo>>()

    val logisticsInfoLiveData = MutableLiveData<ResultState<LogisticsInfo>>()

    val notifyImLoginResultLiveData = MutableLiveData<ResultState<String>>()

    val getPublishHelpLiveData = MutableLiveData<ResultState<PublishHelpBean>>()

    fun startSplashPageWait() {
        requestNoCheck({
            Timber.d("开始获取广告地址")
            getPublishHelp(
                when {
                    isBuyerApp(getAppContext()) -> "0"
                    isSupplierApp(getAppContext()) -> "1"
                    isMaterialApp(getAppContext()) -> "2"
                    isLogisticsApp(getAppContext()) -> "3"
                    else -> ""
                }
            )
            Timber.d("获取广告地址完毕")
        }, {})
    }

    fun getStoreInfo() {
        request({ model.getStoreInfo() }, storeInfoLiveData)
    }

    fun getUserInfo() {
        request({ model.getUserInfo() }, memberInfoLiveData)
    }

    fun getLogisticsInfo() {
        request({ model.getLogisticsInfo() }, logisticsInfoLiveData)
    }

    fun notifyImLoginSuccess() {
        request({ model.notifyImLoginSuccess() }, notifyImLoginResultLiveData)
    }

    /**
     * This is private and only startSplashPageWait reaches it, so the type id always comes from
     * that method's app check.
     */
    private fun getPublishHelp(typeId: String) {
        request({ model.getPublishHelp(typeId) }, getPublishHelpLiveData)
    }
}
