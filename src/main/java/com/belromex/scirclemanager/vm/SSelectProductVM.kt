/*
 * Requests pages of 15 products from ServerModel, optionally filtered by a keyword, and publishes
 * each result as a ResultState in productInfoLiveData.
 */
package com.belromex.scirclemanager.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.MyProductInfo
import com.belromex.scirclemanager.model.ServerModel

class SSelectProductVM : BaseViewModel() {
    private val PAGE_SIZE = 15
    private val model = ServerModel()

    val productInfoLiveData = MutableLiveData<ResultState<List<MyProductInfo>>>()

    /**
     * 获取商品列表
     */
    fun getProductList(currentPage: Int, keyword: String = "") {
        // Callers that leave out keyword pass the default empty string through unchanged.
        request({ model.getProductList(currentPage, PAGE_SIZE, keyword) }, productInfoLiveData)
    }

}
