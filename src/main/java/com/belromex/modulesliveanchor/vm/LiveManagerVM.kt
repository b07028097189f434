/*
 * Fetches a shop's live list and starts a live session through the service model, each publishing
 * its ResultState to its own LiveData. The list call needs userId and shopId already saved in
 * MmkvHelper.
 */
package com.belromex.modulesliveanchor.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StartLiveBean
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.bean.LiveStatusBean
import com.belromex.modulesliveanchor.model.ServiceModel

class LiveManagerVM : BaseViewModel() {
    private val model = ServiceModel()
    val shopLiveLiveData: MutableLiveData<ResultState<List<LiveStatusBean>>> = MutableLiveData()
    val startLiveLiveData: MutableLiveData<ResultState<StartLiveBean>> = MutableLiveData()

    /**
     * 获取直播列表
     */
    fun shopLive(state_id: String, keyword: String, currentpage: Int, pagesize: Int) {
        request(
            {
                // The !! makes a missing stored id throw inside the request block. Paging ints go
                // to the model as strings, so page 2 of size 10 sends "2" and "10".
                model.shopLive(
                    MmkvHelper.getInstance().getObject("userId", String::class.java)!!,
                    MmkvHelper.getInstance().getObject("shopId", String::class.java)!!,
                    state_id,
                    keyword,
                    currentpage.toString(),
                    pagesize.toString()
                )
            }, shopLiveLiveData)
    }

    /**
     * 启动直播
     */
    fun startLive(admin_id: String,live_id: String) {
        // Unlike shopLive, this call passes isShowDialog = true.
        request(
            { model.startLive(admin_id,live_id) },
            startLiveLiveData,
            isShowDialog = true
        )
    }
}
