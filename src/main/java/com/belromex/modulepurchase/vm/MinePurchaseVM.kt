/*
 * Lets the screen list and delete the user's own purchase requests. Each public method passes a
 * lambda calling ServiceModel, plus a LiveData field, to the shared request helper. Observers
 * watch that field for the call's ResultState. Listing and deleting post to separate LiveData
 * fields, so their results reach observers on separate streams.
 */
package com.belromex.modulepurchase.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.model.ServiceModel

class MinePurchaseVM : BaseViewModel() {
    private val model = ServiceModel()

    val myMatNeedLiveData = MutableLiveData<ResultState<List<DemandInfoBean>>>()
    val delMatNeedLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 我的求购列表
     * @param start_date 开始时间
     * @param end_date 结束时间
     * @param keyword 搜索
     * @param currentpage 第几页
     */
    fun myMatNeed(
        start_date: String,
        end_date: String,
        keyword: String,
        currentpage: Int
    ) {
        request(
            { model.myMatNeed(start_date, end_date, keyword, currentpage) },
            myMatNeedLiveData
        )
    }

    /**
     * 删除我的求购
     * @param need_id 求购id
     */
    fun delMatNeed(
        need_id: Int
    ) {
        // Only delMatNeedLiveData is passed here, so the list in myMatNeedLiveData is not
        // refreshed by a delete until myMatNeed runs again.
        request(
            { model.delMatNeed(need_id) },
            delMatNeedLiveData
        )
    }
}
