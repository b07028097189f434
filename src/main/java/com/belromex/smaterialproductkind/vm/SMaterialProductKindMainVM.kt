/*
 * Routes each screen request to one of two models, and each result goes into a LiveData of
 * ResultState. The request helper gets a lambda that calls the model and the LiveData that
 * receives its outcome. Each of the six public LiveData fields is filled by exactly one method.
 * First-page and later-page product lists land on separate fields. No call order is enforced here.
 */
package com.belromex.smaterialproductkind.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.StoreChatModel
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialproductkind.bean.ProductFilterInfo
import com.belromex.smaterialproductkind.bean.SearchBean
import com.belromex.smaterialproductkind.model.ServerModel

class SMaterialProductKindMainVM : BaseViewModel() {

    private val model = ServerModel()

    private val storeChatModel = StoreChatModel()

    val bannerDataLiveData = MutableLiveData<ResultState<List<BannerBean>>>()
    val kindProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val moreKindProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val filterListDataLiveData = MutableLiveData<ResultState<List<ProductFilterInfo>>>()
    val collectResultLiveData = MutableLiveData<ResultState<String>>()
    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()

    fun getBannerData(kindId: Int) {
        request({ model.getBannerData(kindId) }, bannerDataLiveData)
    }

    fun getProductKindList(
        kindId: Int,
        searchBean: SearchBean
    ) {
        // Always asks for page 1 with 16 items and posts to the first-page field, keeping a
        // refresh apart from appended pages.
        request(
            { model.getProductKindList(kindId, searchBean, 1,16) },
            kindProductListLiveData
        )
    }

    fun getMoreProductKindList(
        kindId: Int,
        searchBean: SearchBean,
        currentPage:Int
    ) {
        // The caller tracks currentPage. Page size stays 16, as in the first-page call.
        request(
            { model.getProductKindList(kindId, searchBean, currentPage, 16) },
            moreKindProductListLiveData
        )
    }

    fun getFilterListData() {
        request({ model.getFilterListData() }, filterListDataLiveData)
    }

    fun collectProduct(productId: Int, isCollect: Int) {
        // isCollect is passed through unchanged as an Int, so its meaning is set by
        // ServerModel.collectProduct.
        request({ model.collectProduct(productId, isCollect) }, collectResultLiveData)
    }

    fun getStoreCustomerServiceId(shopId: Int) {
        request(
            { storeChatModel.getMaterialStoreCustomerServiceId(shopId.toString()) },
            storeCustomerServiceIdLiveData
        )
    }

}
