/*
 * A view model that sends supplier profile and settings requests through one ServerModel and hands
 * each result to observers through LiveData fields. Most methods pass a model call and a target
 * field to request, which feeds a ResultState into that field. getInviteInfo and receiveMsgState
 * instead use requestNoCheck with their own success and error handlers, and check responseCode
 * themselves. The methods share no state apart from the model and the fields, and the shown code
 * needs no call order.
 */
package com.belromex.sprofile.vm

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.network.AppException
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.FilePathUtils
import com.belromex.sprofile.bean.InviteCodeInfo
import com.belromex.sprofile.bean.RewardUserListBean
import com.belromex.sprofile.model.ServerModel

class SupplierProfileSettingVM : BaseViewModel() {
    private val model: ServerModel = ServerModel()

    val updateUserAvatarResultLiveData = MutableLiveData<ResultState<String>>()
    val inviteCodeInfoLiveData = MutableLiveData<InviteCodeInfo>()
    val storeInfoLiveData = MutableLiveData<ResultState<StoreInfo>>()
    val inviteListLiveData = MutableLiveData<ResultState<RewardUserListBean>>()
    val autoPayLiveData = MutableLiveData<ResultState<Any>>()
    val shareLiveData = MutableLiveData<ResultState<Any>>()
    val showPriceLiveData =MutableLiveData<ResultState<Any>>()

    fun updateUserAvatar(avatarPath: String) {
        request({
            // Resolve a content URI to a file path, falling back to the given path
            val pathResolve =
                FilePathUtils.getFileAbsolutePath(appContext, Uri.parse(avatarPath)) ?: avatarPath
            // The resolved path is what reaches the model, not the raw URI string.
            model.updateAvatar(pathResolve)
        }, updateUserAvatarResultLiveData, true, "正在更新头像")
    }

    fun getInviteInfo() {
        requestNoCheck({
            model.getInviteInfo()
        }, {
            // Only code 1 posts to inviteCodeInfoLiveData; any other code is thrown as an
            // AppException rather than posted.
            if (it.responseCode == 1) {
                inviteCodeInfoLiveData.postValue(it.responseData)
            } else {
                throw AppException(it.responseCode, it.responseMsg)
            }
        }, {
            ToastUtils.s(appContext, it.errorMsg)
        })
    }

    /**
     * Nothing is posted here: success stays silent, and the user sees only a toast for a non-1
     * code or an error.
     */
    fun receiveMsgState() {
        requestNoCheck({
            model.receiveMsgState()
        }, {
            if (it.responseCode != 1) {
                ToastUtils.s(appContext, it.msg)
            }
        }, {
            ToastUtils.s(appContext, it.errorMsg)
        })
    }

    fun getStoreInfo() {
        request({
            model.getStoreInfo()
        }, storeInfoLiveData)
    }

    fun getInviteList() {
        request({
            model.getInviteList()
        }, inviteListLiveData)
    }

    /**
     * setAutoPay, setProShare and setShowPrice take no arguments, and each one's result lands only
     * in its own LiveData field.
     */
    fun setAutoPay() {
        request({
            model.setAutoPay()
        }, autoPayLiveData)
    }

    fun setProShare() {
        request({
            model.setProShare()
        }, shareLiveData)
    }

    fun setShowPrice() {
        request({
            model.setShowPrice()
        }, showPriceLiveData)
    }
}
