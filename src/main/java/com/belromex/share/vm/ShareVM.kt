/*
 * Exposes three server calls to the UI. Each method hands request a lambda that calls the shared
 * ServerModel, together with the LiveData that receives the ResultState observers read.
 */
package com.belromex.share.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.share.bean.ShareUserBean
import com.belromex.share.bean.WxProductBean
import com.belromex.share.model.ServerModel

class ShareVM: BaseViewModel() {

    /**
     * One ServerModel serves all three calls for the life of this view model.
     */
    private val model = ServerModel()

    //微信商品生成列表
    val wxProductListLiveData = MutableLiveData<ResultState<List<WxProductBean>>>()
    //关注用户列表
    val attentUserListLiveData = MutableLiveData<ResultState<List<ShareUserBean>>>()
    //确认分享
    val agreeLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * 获取微信待生成列表
     */
    fun getWxProList(currentPage: Int) {
        request({ model.getWxProList(currentPage) }, wxProductListLiveData)
    }

    /**
     * 获取关注用户列表
     */
    fun getAttentUser( currentPage: Int, stateId: Int) {
        // currentPage and stateId reach the model unchanged, and every page lands in the same
        // LiveData.
        request({ model.getAttentUser(currentPage, stateId) }, attentUserListLiveData)
    }

    /**
     * 确认分享
     */
    fun agreeShare(userId: Int, stateId: Int) {
        request({ model.agreeShare(userId, stateId) }, agreeLiveData)
    }
}
