/*
 * Exposes product-list screen actions as LiveData: each public method hands a ServiceModel call to
 * request along with the LiveData that receives its ResultState, so observers get results instead
 * of return values. List loads are split between a first-page stream and a later-page stream. Five
 * batch edits on checked items share one result stream.
 */
package com.belromex.smanagerproduct.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.smanagerproduct.bean.ChangeProductStateInfo
import com.belromex.smanagerproduct.bean.CollectGoodsBean
import com.belromex.smanagerproduct.model.ServiceModel

class SProductListVM : BaseViewModel() {
    private val model=ServiceModel()

    /**
     * Fixed page size sent with every product-list request; getCollectList passes only a page
     * number.
     */
    private val PAGE_SZIE=10


    /**
     * Receives page 1 results, while moreProductInfoListLiveData receives later pages, so an
     * observer can tell a reload from an appended page.
     */
    val productInfoListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val moreProductInfoListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    //商品编辑返回状态
    val editProductResultLiveData = MutableLiveData<ResultState<String>>()

    /**
     * No method here sets the edit mode, rule or search values; they are shared state for whoever
     * holds this view model.
     */
    val isEditModLiveData=MutableLiveData<Boolean>()

    val productRuleLiveData=MutableLiveData<ModuleAuthInfo.ProductMag.SubModule?>()

    val onSearchLiveData=MutableLiveData<String>()

    val topLiveData=MutableLiveData<ResultState<String>>()
    val collectListLiveData=MutableLiveData<ResultState<List<CollectGoodsBean>>>()

    val topsLiveData=MutableLiveData<ResultState<String>>()
    val delLiveData=MutableLiveData<ResultState<String>>()


    /**
     * Always asks for page 1, e.g. getProductList(2, "") requests page 1 with 10 items.
     */
    fun getProductList(productKind:Int,keyword: String) {
        request({ model.getProductList(productKind, keyword,1,PAGE_SZIE) }, productInfoListLiveData)
    }

    fun getProductList(productKind:Int,currentPage:Int,keyword: String) {
        request({ model.getProductList(productKind, keyword,currentPage,PAGE_SZIE) }, moreProductInfoListLiveData)
    }

    /**
     * Delete, VIP, off market, on market and cancel VIP-only all post to the same LiveData, so its
     * observer cannot tell which action a result came from.
     */
    fun deleteProduct(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.deleteProduct(checkedItemInfoList) }, editProductResultLiveData)
    }


    fun setProductVip(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.setProductVip(checkedItemInfoList) }, editProductResultLiveData)
    }

    fun offMarket(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.offMarket(checkedItemInfoList) }, editProductResultLiveData)
    }

    fun launchToMarket(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.launchToMarket(checkedItemInfoList) }, editProductResultLiveData)
    }
    fun cancelOnlyVipView(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.cancelOnlyVipView(checkedItemInfoList) }, editProductResultLiveData)
    }

    fun getCollectList(page:Int){
        request({ model.getCollectList(page) }, collectListLiveData)
    }

    /**
     * A single top posts to topLiveData, while the batch top below posts to topsLiveData.
     */
    fun topProduct(productId:String){
        request({ model.topProduct(productId) }, topLiveData)
    }

    fun topProducts(checkedItemInfoList: MutableList<ChangeProductStateInfo>){
        request({ model.topProducts(checkedItemInfoList) }, topsLiveData)
    }

    /**
     * Batch removal reports to delLiveData, not editProductResultLiveData.
     */
    fun batchRemove(checkedItemInfoList: MutableList<ChangeProductStateInfo>) {
        request({ model.batchRemove(checkedItemInfoList) }, delLiveData)
    }







}
