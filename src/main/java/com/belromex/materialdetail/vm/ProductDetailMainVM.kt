/*
 * Holds the state for the product detail screen. Each public method runs one ServerModel call
 * through the base request helper and posts its ResultState into a matching LiveData for the UI to
 * observe. The four calls do not depend on each other. A repeated call reuses the same LiveData,
 * so observers see the latest result.
 */
package com.belromex.materialdetail.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.bean.StoreRecommendInfo
import com.belromex.materialdetail.model.ServerModel

class ProductDetailMainVM : BaseViewModel() {
    private val model = ServerModel()
    val productDetailInfoLiveData = MutableLiveData<ResultState<ProductDetailInfo>>()
    val storeRecommendListLiveData =
        MutableLiveData<ResultState<List<StoreRecommendInfo>>>()
    val collectResultLiveData = MutableLiveData<ResultState<String>>()
    val storeCustomerServiceIdLiveData =
        MutableLiveData<ResultState<String>>()

    fun getProductDetails(productId: String) {
        request({
            model.getProductDetails(productId)
        }, productDetailInfoLiveData)
    }


    fun getStoreRecommendList(productId: String, shopId: String) {
        request({
            model.getStoreRecommendList(productId, shopId)
        }, storeRecommendListLiveData)
    }


    /**
     * The isCollect flag is passed through unchanged, and the server's string reply lands in
     * collectResultLiveData.
     */
    fun collectProduct(isCollect: Boolean, productId: String) {
        request({
            model.collectProduct(isCollect, productId)
        }, collectResultLiveData)
    }


    /**
     * The customer service id is looked up by shop only, not by product.
     */
    fun getStoreCustomerServiceId(shopId: String) {
        request({
            model.getStoreCustomerServiceId(shopId)
        }, storeCustomerServiceIdLiveData)
    }

}
