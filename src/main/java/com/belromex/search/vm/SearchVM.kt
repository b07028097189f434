/*
 * Backs the search screens by exposing one observable holder per kind of server result. Each
 * public method hands the request helper a lambda that calls the shared ServerModel, along with
 * the MutableLiveData that is the target for that call's ResultState. The UI calls these methods
 * and observes the matching holders; nothing here requires calls to come in any particular order.
 */
package com.belromex.search.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.search.bean.ProductAdvertBean
import com.belromex.search.bean.QuickSearchInfo
import com.belromex.search.bean.SearchResultInfo
import com.belromex.search.bean.ShopAdvertBean
import com.belromex.search.model.ServerModel

/**
 * Description: 搜索
 */
class SearchVM : BaseViewModel() {

    /**
     * One ServerModel instance is created with the ViewModel and is used by every request below.
     */
    private val model = ServerModel()

    /** 获取店铺客服id*/
    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()

    /** 搜索导航*/
    val quickSearchListLiveData = MutableLiveData<ResultState<QuickSearchInfo>>()

    /** 搜索结果*/
    val searchResultListLiveData = MutableLiveData<ResultState<List<SearchResultInfo>>>()

    /** 清除搜索*/
    val clearSearchLiveData = MutableLiveData<ResultState<String>>()

    /** 获取首页广告轮播图*/
    val shopAdvertLiveData = MutableLiveData<ResultState<MutableList<ShopAdvertBean>>>()

    /** 获取采购广告轮播图*/
    val productAdvertLiveData = MutableLiveData<ResultState<MutableList<ProductAdvertBean>>>()


    /** 获取店铺客服id*/
    fun getStoreCustomerServiceId(shopId: String) {
        // The lambda is passed in without being run here, so when it runs is up to request; shopId
        // is forwarded as-is.
        request({ model.getStoreCustomerServiceId(shopId) }, storeCustomerServiceIdLiveData)
    }

    /** 采购搜索导航*/
    fun getQuickSearchList(searchType: Int) {
        request({model.getQuickSearchList(searchType) }, quickSearchListLiveData)
    }

    /** 面辅料搜索导航*/
    fun getFabricQuickSearchList(searchType: Int) {
        // Same LiveData as getQuickSearchList; only the call and the searchType passed in
        // tells procurement and fabric navigation apart, so an observer of quickSearchListLiveData
        // gets results from either method.
        request({model.getFabricQuickSearchList(searchType) }, quickSearchListLiveData)
    }

    /** 搜索结果*/
    fun getSearchResultList(searchType: Int, keyword: String) {
        // searchType and keyword are forwarded unchanged, so a blank keyword is not filtered out
        // here.
        request({model.getSearchResultList( searchType, keyword) }, searchResultListLiveData)
    }

    /** 清空搜索*/
    fun clearSearch(searchType: Int) {
        // The clear outcome goes to its own holder, so observers of searchResultListLiveData get
        // no update from clearing.
        request({model.clearSearch(searchType) }, clearSearchLiveData)
    }

    /** 获取首页轮播图*/
    fun getShopAdvert() {
        request({model.getShopAdvert() }, shopAdvertLiveData)
    }

    /** 获取采购轮播图*/
    fun getProductAdvert() {
        // Shop and product adverts use separate holders, so both can load at the same time without
        // overwriting each other.
        request({model.getProductAdvert() }, productAdvertLiveData)
    }
}
