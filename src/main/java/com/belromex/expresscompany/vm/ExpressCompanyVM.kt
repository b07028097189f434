/*
 * Exposes the express company list to the UI. getExpressCompanyList passes the ServerModel fetch
 * and the shared LiveData to request, and observers read the ResultState-wrapped list from that
 * LiveData.
 */
package com.belromex.expresscompany.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ExpressCompanyInfo
import com.belromex.expresscompany.model.ServerModel

class ExpressCompanyVM : BaseViewModel() {

    private val model: ServerModel = ServerModel()

    val expressCompanyInfoLiveData = MutableLiveData<ResultState<List<ExpressCompanyInfo>>>()

    /**
     * 快递公司列表
     */
    fun getExpressCompanyList() {
        request({ model.getExpressCompanyList() }, expressCompanyInfoLiveData)
    }
}
