/*
 * Loads market data from ServerModel: the building list for one fixed market id, and the gates on
 * one floor. Each call is handed to request along with the ResultState LiveData that its screen
 * observes.
 */
package com.belromex.res.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.MarketBuildingInfo
import com.belromex.res.model.ServerModel

/**
 * @describe 商圈相关接口
 */
class MarketVM : BaseViewModel() {

    var model = ServerModel()

    //获取楼层门牌号(门号)列表
    val getFloorGateLiveData = MutableLiveData<ResultState<List<MarketBuildingInfo.Build.Gate>>>()

    fun getFloorGate(floor_id: Int) {
        // The int floor id becomes its decimal string, so 12 is sent as "12".
        request({ model.getFloorGate(floor_id.toString()) }, getFloorGateLiveData)
    }

    //商圈楼层列表
    val marketBuildingInfoListLiveData = MutableLiveData<ResultState<MutableList<MarketBuildingInfo>>>()

    fun getMarketBuildingList() {
        request({ model.getMarketBuildingList("77") }, marketBuildingInfoListLiveData)
    }
}
