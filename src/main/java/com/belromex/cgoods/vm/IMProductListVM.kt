/*
 * Loads a product list one page at a time, sending the first page and each further page to two
 * separate LiveData so observers can tell a fresh list from an added page. The caller supplies the
 * filters on every call, and the class keeps no paging state.
 */
package com.belromex.cgoods.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.cgoods.model.ServerModel
import com.belromex.common.bean.ProductInfo

class IMProductListVM : BaseViewModel() {
    private val model = ServerModel()

    /**
     * Ten items per page, for the first page and every later one.
     */
    private val PAGE_SZIE = 10

    val productInfoListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val moreProductInfoListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    //第一页
    fun getProductList(productKind: Int, shopId: String, keyword: String, userId: String, categoryType: Int) {
        // Page is fixed at 1, so each call restarts the list.
        request({ model.getProductList(productKind, shopId, keyword, userId, 1, PAGE_SZIE, categoryType) }, productInfoListLiveData)
    }

    //加载更多
    fun getMoreProductList(productKind: Int, shopId: String, currentPage: Int, keyword: String, userId: String, categoryType: Int) {
        // The caller tracks currentPage; passing 1 here yields the first page, delivered to
        // moreProductInfoListLiveData.
        request({ model.getProductList(productKind, shopId, keyword, userId, currentPage, PAGE_SZIE, categoryType) }, moreProductInfoListLiveData)
    }
}
