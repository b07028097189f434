/*
 * Fetches a live stream's info by live id and opens an advert by advert id, each through the
 * shared ServerModel. Each call is handed to request along with the LiveData of ResultState that
 * the UI observes for it.
 */
package com.belromex.res.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StartLiveBean
import com.belromex.res.model.ServerModel

class LivewVM : BaseViewModel(){
    /**
     * This one instance serves both the live and the advert requests.
     */
    var model = ServerModel()

    //观看直播
    val viewLiveLiveData = MutableLiveData<ResultState<StartLiveBean>>()

    fun getLive(live_id: String){
        request({model.getLiveInfo(live_id)},viewLiveLiveData,true)
    }

    //开通广告
    val openAdvertLiveData = MutableLiveData<ResultState<Any>>()

    fun openAdvert(advertId:String){
        request({model.openAdvert(advertId)},openAdvertLiveData,true)
    }
}
