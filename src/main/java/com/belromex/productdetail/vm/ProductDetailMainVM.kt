/*
 * Each public method forwards one ServerModel call through the shared request helper, which
 * delivers the outcome as a ResultState into the LiveData paired with that call, so the UI
 * observes the LiveData rather than a return value. The methods are independent and can be called
 * in any order, and each call writes only its own LiveData, so repeating a call reuses the same
 * LiveData.
 */
package com.belromex.productdetail.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.MemberInfo
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.bean.StoreRecommendInfo
import com.belromex.productdetail.model.ServerModel

class ProductDetailMainVM : BaseViewModel() {
    /**
     * Single ServerModel instance used by every request in this view model.
     */
    private val model = ServerModel()  /**
     * 商品详情表
     */
    val productDetailInfoLiveData =
        MutableLiveData<ResultState<ProductDetailInfo>>()

    /**
     * 门店推荐商品列表
     */
    val storeRecommendListLiveData =
        MutableLiveData<ResultState<List<StoreRecommendInfo>>>()

    /**
     * 收藏商品结果
     */
    val collectResultLiveData = MutableLiveData<ResultState<String>>()


    /**
     * 获取门店客服id
     */
    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()


    /**
     * 获取可领取的优惠券列表
     */
    val getCouponListLiveData = MutableLiveData<ResultState<List<CouponBean>>>()

    /**
     * 领取优惠券
     */
    val takeLiveData= MutableLiveData<ResultState<Any>>()


    /**
     * 一键领取优惠券
     */
    val takeAllLiveData= MutableLiveData<ResultState<Any>>()


    /**
     * 获取个人信息（当前是否vip等）
     */
    val userInfoLiveData =
        MutableLiveData<ResultState<MemberInfo>>()

    /**
     * This call and the recommendation call pass an extra true argument to request that the other
     * calls here omit.
     */
    fun getProductDetails(productId: String){
        request({model.getProductDetails(productId)}, productDetailInfoLiveData,true)
    }

    fun getStoreRecommendList(productId: String,shopId:String){
        request({model.getStoreRecommendList(productId,shopId)}, storeRecommendListLiveData,true)
    }

    fun collectProduct(isCollect: Boolean,productId: String){
        request({model.collectProduct(isCollect,productId)}, collectResultLiveData)
    }

    fun getStoreCustomerServiceId(shopId:String){
        request({model.getStoreCustomerServiceId(shopId)}, storeCustomerServiceIdLiveData)
    }

    fun getActList(productId: String){
        request({model.getActList(productId)},getCouponListLiveData)
    }

    /**
     * A single claim and the one-click claim below post to separate LiveData, so observers can
     * tell the two results apart.
     */
    fun takeAct(actId: Int){
        request({model.takeAct(actId)},takeLiveData)
    }

    fun takeAllAct(){
        request({model.takeAllAct()},takeAllLiveData)
    }

    fun getUserInfo(){
        request({model.getUserInfo()},userInfoLiveData)
    }
}
