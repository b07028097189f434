/*
 * Holds the shared state for the store detail screens: one MutableLiveData per backend result,
 * each filled by request() with a ResultState. Every action method wraps one ServiceModel call and
 * targets its own LiveData, so observers such as MStoreMaterialInfoFragment can tell the results
 * apart.
 */
package com.belromex.modulemstoredetail.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.modulemstoredetail.bean.MaterialStoreInfoBean
import com.belromex.modulemstoredetail.bean.StoreWrapperBean
import com.belromex.modulemstoredetail.model.ServiceModel

class StoreVM : BaseViewModel() {
    val model = ServiceModel()

    /**
     * 店铺详情
     */
    val getShopProductLiveData = MutableLiveData<ResultState<StoreWrapperBean>>()

    fun getShopProduct(
        shop_id: String,
        is_vip: String,
        type_id: String,
        keyword: String,
        currentpage: Int
    ) {
        // All five arguments go to the model unchanged, and the outcome is posted here.
        request(
            { model.getShopProduct(shop_id, is_vip, type_id, keyword, currentpage) },
            getShopProductLiveData
        )
    }


    /**
     * 店铺简介
     */
    val shopBriefLiveData = MutableLiveData<ResultState<MaterialStoreInfoBean>>()


    /**
     * 搜索条件变化 LiveData
     */
    val onSearchChangedLiveData = MutableLiveData<String>()

    /**
     * 收藏或取消收藏素材
     */
    val collectResultLiveData = MutableLiveData<ResultState<String>>()

    fun collectProduct(isCollect: Boolean, productId: String) {
        // The flag and product id go to the model unchanged.
        request({ model.collectProduct(isCollect, productId) }, collectResultLiveData)
    }



    /**
     * 素材店铺 收藏或取消收藏
     */
    val collectShopLiveData = MutableLiveData<ResultState<String>>()
    fun attentShop(isCollect: Boolean, shopId: String) {
        // Uses a LiveData apart from collectResultLiveData, so a shop follow result is never
        // mistaken for a product collect result.
        request({ model.attentShop(isCollect, shopId) }, collectShopLiveData)
    }
    /**
     * 素材店铺id 获客服id
     */
    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()
    fun getStoreCustomerServiceId(shopId:Int) {
        // The model takes a string id, so an id of 42 is sent as "42".
        request({ model.getMaterialStoreCustomerServiceId(shopId.toString()) }, storeCustomerServiceIdLiveData)
    }

}
