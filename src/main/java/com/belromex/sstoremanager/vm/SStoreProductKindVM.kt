/*
 * Manages a store's product kinds and the products filed under each kind. Each call goes through
 * the base request helpers to ServiceModel, and its result lands in its own LiveData. Product
 * loading is split into a first-page load and a load-more call so the UI can tell a fresh list
 * from an appended one. Deletion posts to no LiveData and only shows a toast when it fails.
 */
package com.belromex.sstoremanager.vm

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductInfo
import com.belromex.sstoremanager.bean.ProductIdRequestBean
import com.belromex.sstoremanager.bean.StoreProductKindInfo
import com.belromex.sstoremanager.model.ServiceModel

class SStoreProductKindVM : BaseViewModel() {

    private val model = ServiceModel()
    val storeProductKindListLiveData = MutableLiveData<ResultState<List<StoreProductKindInfo>>>()

    fun getStoreProductKindList() {
        request({ model.getStoreProductKindList() }, storeProductKindListLiveData)
    }

    val submitStoreProductKindResultLiveData = MutableLiveData<ResultState<String>>()

    fun submitStoreProductKind(storeProductKindInfoList: List<StoreProductKindInfo>) {
        request({ model.submitStoreProductKind(storeProductKindInfoList) }, submitStoreProductKindResultLiveData)
    }

    /**
     * Each operation gets its own LiveData, so a submit result is never mistaken for a product
     * list.
     */
    val submitProductListWithKindResultLiveData = MutableLiveData<ResultState<String>>()
    val productInfoLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val moreProductInfoLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    fun getProductByKindId(kindId: Int) {
        // This always fetches page 1 with 16 items per page, and the result goes to
        // productInfoLiveData.
        request({ model.getProductByKindId(kindId, 1, 16) }, productInfoLiveData)
    }

    fun getMoreProductByKindId(kindId: Int, currentPage: Int) {
        // This uses the same page size of 16 as the first load, so the page numbers line up with
        // it. The caller supplies currentPage, for example 2 after the first load.
        request({ model.getProductByKindId(kindId, currentPage, 16) }, moreProductInfoLiveData)
    }

    fun submitProductListWithKind(kindId: Int, productIds: List<ProductIdRequestBean>) {
        request({ model.submitProductListWithKind(kindId, productIds) }, submitProductListWithKindResultLiveData)
    }

    /**
     * Unlike the other calls, this uses requestNoCheck with a callback, so the UI gets no result
     * from this method to refresh its list.
     */
    fun deleteProduct(kindId: Int, productId: Int) {
        // Only a failed deletion is reported to the user.
        requestNoCheck({ model.deleteProduct(kindId, productId) }, {
            if (!it.isSuccess) {
                ToastUtils.s(appContext, it.msg)
            }
        })
    }
}
