/*
 * Closes a live session through the service model and publishes the outcome as a ResultState in
 * LiveData for observers.
 */
package com.belromex.modulesliveanchor.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.modulesliveanchor.model.ServiceModel

class LiveAnchorVM : BaseViewModel() {
    private val model = ServiceModel()
    val closeLiveLiveData: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * 关闭直播
     */
    fun closeLive(admin_id: String,live_id: String) {
        // The request helper runs the model call and writes its outcome into closeLiveLiveData,
        // with isShowDialog set.
        request(
            { model.closeLive(admin_id,live_id) },
            closeLiveLiveData,
            isShowDialog = true
        )
    }
}
