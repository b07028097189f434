/*
 * Loads paged shop notices and one notice's details through ServerModel. Each call is handed to
 * request together with its own LiveData, and observers read ResultState updates from that
 * LiveData.
 */
package com.belromex.im.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.im.bean.NoticeListBean
import com.belromex.im.model.ServerModel

class NoticeVm : BaseViewModel() {
    val model = ServerModel()
    val getShopNoticeLiveData = MutableLiveData<ResultState<List<NoticeListBean>>>()
    val getNoteInfoLiveData = MutableLiveData<ResultState<NoticeListBean>>()

    fun getShopNotice(type: String, currentpage: Int, pagesize: Int = 15) {
        // The page numbers are sent as strings, so page 3 with the default size passes "3" and
        // "15".
        request({ model.getShopNotice(type, currentpage.toString(), pagesize.toString()) }, getShopNoticeLiveData)
    }

    fun getNoteInfo(node_id: String) {
        request({model.getNoteInfo(node_id)},getNoteInfoLiveData)
    }
}
