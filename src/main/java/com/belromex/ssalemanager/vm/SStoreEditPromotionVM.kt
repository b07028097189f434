/*
 * Sends promotion edits, launches and deletions to ServiceModel through the shared request helper
 * and publishes each outcome as a ResultState on LiveData. Edit and launch report to the same
 * result stream, so an observer cannot tell them apart by source; deletion reports to its own.
 */
package com.belromex.ssalemanager.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.model.ServiceModel

/**
 * 编辑活动VM
 */
class SStoreEditPromotionVM: BaseViewModel() {

    private val model=ServiceModel()

    /**
     * 通用活动修改&发布的结果
     */
    val promotionResultLiveData= MutableLiveData<ResultState<String>>()

    val delPromotionResultLiveData= MutableLiveData<ResultState<String>>()

    /**
     * 编辑活动
     */
    fun editPromotion(promotionTitle:String,data:List<StorePromotionInfo.Product>,actId:Int){
        // Product ids are joined with "|" into one string, so ids 3 and 7 become "3|7" and an
        // empty list becomes an empty string; launchPromotion builds the same string.
        request({model.editPromotion(promotionTitle,data.joinToString("|"){it.productId.toString()},actId)},promotionResultLiveData,true,"正在提交活动")
    }

    /**
     * 发布活动
     */
    fun launchPromotion(promotionTitle:String,data:List<StorePromotionInfo.Product>){
        request({model.launchPromotion(promotionTitle,data.joinToString("|"){it.productId.toString()})},promotionResultLiveData,true,"正在提交活动")
    }

    fun deletePromotion(promotionId: Int){
        request({model.deletePromotion(promotionId)},delPromotionResultLiveData)
    }
}
