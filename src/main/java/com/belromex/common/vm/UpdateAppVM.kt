/*
 * Holds the update model and a LiveData that receives the wrapped result of fetching update info
 * for a given type name.
 */
package com.belromex.common.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.UpdateInfo
import com.belromex.common.model.UpdateAppModel

open class UpdateAppVM :BaseViewModel(){
    val model = UpdateAppModel()

    val updateInfoLiveData = MutableLiveData<ResultState<UpdateInfo>?>()
    /**
     * 获取更新信息
     */
    fun getUpdateInfo(typeName: String) {
        request({
            // typeName becomes a path segment ahead of update.json.
            model.getUpdateInfo("http://203.0.113.1:8082/$typeName/update.json")
        }, updateInfoLiveData)

    }
}
