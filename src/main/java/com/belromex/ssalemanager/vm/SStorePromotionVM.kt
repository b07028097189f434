/*
 * Loads store promotions page by page from ServiceModel, 16 per page. The first page and every
 * later page post to separate LiveData, so observers can tell a fresh load from a further page.
 */
package com.belromex.ssalemanager.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.model.ServiceModel

class SStorePromotionVM:BaseViewModel() {

    private val model=ServiceModel()

    /**
     * 店内促销第一页
     */
    val storePromotionInfoListLiveData=MutableLiveData<ResultState<List<StorePromotionInfo>>>()

    /**
     * 获取店内促销多页
     */
    val moreStorePromotionInfoListLiveData=MutableLiveData<ResultState<List<StorePromotionInfo>>>()

    /**
     * 获取店内促销第一页
     */
    fun getStorePromotionList(){
        request({model.getStorePromotionList(1,16)},storePromotionInfoListLiveData)
    }

    /**
     * 获取店内促销指定页
     */
    fun getMoreStorePromotionList(currentPage:Int){
        // currentPage is passed through unchanged, so the caller chooses the page number; page 1
        // here fetches the same page as getStorePromotionList.
        request({model.getStorePromotionList(currentPage,16)},moreStorePromotionInfoListLiveData)
    }
}
