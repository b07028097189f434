/*
 * Loads history and order lists page by page from a ServerModel and publishes them through two
 * LiveData holders, one for a first load and one for later pages. Each method wraps one model call
 * in request together with its target LiveData. Nullable filters become empty strings before the
 * call, and the history calls always ask for 16 items per page.
 */
package com.belromex.neworder.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.neworder.bean.HistoryOrderInfo
import com.belromex.neworder.model.ServerModel

class HistoryOrderVM : BaseViewModel() {
    private val model = ServerModel()

    /**
     * Receives first-page history results, and also every getOrderList result, whatever page that
     * call asked for.
     */
    val historyOrderListLiveData = MutableLiveData<ResultState<List<HistoryOrderInfo>>>()
    val moreHistoryOrderListLiveData = MutableLiveData<ResultState<List<HistoryOrderInfo>>>()
    fun getHistoryOrderList(
        category: Int,
        userId: String?,
        shopId: String?,
        startDate: String?,
        endDate: String?,
        stateId: String?
    ) {
        // The page is fixed at 1, so further pages must come through getMoreHistoryOrderList with
        // a page number from the caller.
        request({
            model.getHistoryOrderList(
                category,
                userId ?: "",
                shopId ?: "",
                1,
                16,
                startDate ?: "",
                endDate ?: "",
                stateId ?: ""
            )
        }, historyOrderListLiveData)
    }

    public fun getMoreHistoryOrderList(
        category: Int,
        currentPage: Int,
        userId: String?,
        shopId: String?,
        startDate: String?,
        endDate: String?,
        stateId: String
    ) {
        request({
            model.getHistoryOrderList(
                category,
                userId ?: "",
                shopId ?: "",
                currentPage,
                16,
                startDate ?: "",
                endDate ?: "",
                stateId ?: ""
            )
        }, moreHistoryOrderListLiveData)
    }

    /**
     * Unlike the history calls, this sends no page size and passes stateId as given. Its results
     * go to the same LiveData as getHistoryOrderList, so one observer handles both.
     */
    fun getOrderList(
        orderType: Int,
        shopId: String?,
        otherId: String?,
        currentPage: Int,
        startDate: String?,
        endDate: String?,
        stateId: String
    ) {
        request({
            model.getOrderList(
                orderType,
                shopId ?: "",
                otherId ?: "",
                currentPage,
                startDate ?: "",
                endDate ?: "",
                stateId
            )
        }, historyOrderListLiveData)
    }

    public fun getMoreOrderList(
        orderType: Int,
        shopId: String?,
        otherId: String?,
        currentPage: Int,
        startDate: String?,
        endDate: String?,
        stateId: String
    ) {
        request({
            model.getOrderList(
                orderType,
                shopId ?: "",
                otherId ?: "",
                currentPage,
                startDate ?: "",
                endDate ?: "",
                stateId
            )
        }, moreHistoryOrderListLiveData)
    }
}
