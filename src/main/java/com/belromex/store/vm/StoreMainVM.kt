/*
 * Turns store screen requests into LiveData updates: each public method hands one ServerModel call
 * to the base request helper, together with its own LiveData for the ResultState. First pages and
 * load-more pages report to separate LiveData, so observers can tell a fresh list from one to
 * append to. First-page calls always ask for page 1 with 16 items, while the "more" calls pass the
 * caller's page number. getStoreCustomerServiceId stores the product id before it requests, so
 * whoever observes the service id can then read selectedProductId.
 */
package com.belromex.store.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductInfo
import com.belromex.store.adapter.StoreProductKindInfo
import com.belromex.store.bean.PromotionProductInfo
import com.belromex.store.bean.StoreHomeInfo
import com.belromex.store.model.ServerModel

class StoreMainVM : BaseViewModel() {

    private val model = ServerModel()

    // 店铺首页信息
    val storeHomeInfoLiveData =
        MutableLiveData<ResultState<StoreHomeInfo>>()

    /**
     * Gets the later pages of the home info, kept apart from storeHomeInfoLiveData so that a first
     * load and an appended page are handled differently.
     */
    val moreStoreHomeInfoData =
        MutableLiveData<ResultState<StoreHomeInfo>>()

    // 优惠活动信息
    val storePromotionInfoLiveData =
        MutableLiveData<ResultState<List<PromotionProductInfo>>>()

    val moreStorePromotionInfoLiveData =
        MutableLiveData<ResultState<List<PromotionProductInfo>>>()

    // 关注店铺结果
    val followStoreResultLiveData =
        MutableLiveData<ResultState<String>>()

    // 商品分类
    val storeProductKindListLiveData =
        MutableLiveData<ResultState<List<StoreProductKindInfo>>>()

    val storeCustomerServiceIdLiveData =
        MutableLiveData<ResultState<String>>()

    /**
     * Stays -1 until getStoreCustomerServiceId records which product the service-id request was
     * made for.
     */
    var selectedProductId = -1

    val productInfoLiveData: MutableLiveData<ResultState<List<ProductInfo>>> = MutableLiveData()

    // 获取店铺首页详细信息
    fun getStoreMainInfo(
        storeId: String, typeId: Int,
        isVip: Int, isShowDialog: Boolean
    ) {
        request({
            // Page 1 with 16 items; getMoreStoreMainInfo uses the same size of 16, so its page
            // numbers follow on from this first page.
            model.getStoreMainInfo(storeId, typeId, isVip, 1, 16)
        }, storeHomeInfoLiveData, isShowDialog)
    }

    fun getMoreStoreMainInfo(
        storeId: String, typeId: Int,
        isVip: Int, currentPage: Int
    ) {
        request({
            model.getStoreMainInfo(storeId, typeId, isVip, currentPage, 16)
        }, moreStoreHomeInfoData)
    }

    // 获取店铺优惠活动信息
    fun getStorePromotionInfo(storeId: String) {
        request({
            model.getStorePromotionInfo(storeId, 1, 16)
        }, storePromotionInfoLiveData)
    }

    fun getMoreStorePromotionInfo(
        storeId: String, currentPage: Int
    ) {
        request({
            model.getStorePromotionInfo(storeId, currentPage, 16)
        }, moreStorePromotionInfoLiveData)
    }

    // 关注店铺
    fun followStore(storeId: String, followState: Int) {
        request({
            model.followStore(storeId, followState)
        }, followStoreResultLiveData)
    }

    fun getStoreCustomerServiceId(shopId: String, productId: Int) {
        // Set before the request starts, so the value is already in place when the service id
        // result is delivered.
        selectedProductId = productId
        request({
            model.getStoreCustomerServiceId(shopId)
        }, storeCustomerServiceIdLiveData)
    }

    // 获取商品分类列表
    fun getStoreProductKindList(shop_id: String) {
        request({
            model.getStoreProductKindList(shop_id)
        }, storeProductKindListLiveData)
    }

    // 根据商品分类id获取出商品列表
    fun getProductByKindId(
        storeId: String,
        kindId: Int,
        currentPage: Int,
        keyword: String = "",
        pageSize: Int = 15,
    ) {
        // Unless the caller passes them, the keyword is empty and the page size is 15, not the 16
        // used by the home and promotion lists.
        request({
            model.getProductByKindId(storeId, kindId, currentPage, pageSize, keyword)
        }, productInfoLiveData)
    }

}
