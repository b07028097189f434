/*
 * Backs a supplier home screen by pairing each ServerModel call with its own observable holder.
 * Every public method hands one model call and one LiveData to the shared request helper, whose
 * ResultState result goes into that LiveData. The screen observes the fields and calls the methods
 * in any order, since no state is shared between requests.
 */
package com.belromex.shome.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.bean.BannerBean
import com.belromex.shome.bean.HomeVisitorBean
import com.belromex.shome.bean.HotProductInfo
import com.belromex.shome.bean.MainModuleBean
import com.belromex.shome.bean.StoreNoticeInfo
import com.belromex.shome.bean.StoreStateInfo
import com.belromex.shome.bean.VisitorBean
import com.belromex.shome.model.ServerModel

class SupplierHomeVM : BaseViewModel() {

    /**
     * One model instance is created per view model and used by every request below.
     */
    private val model = ServerModel()
    val storePicInfoLiveData = MutableLiveData<ResultState<List<BannerBean>>>()
    val storeStateInfoLiveData = MutableLiveData<ResultState<List<StoreStateInfo>>>()//店铺数据
    val storeNoticeInfoLiveData = MutableLiveData<ResultState<List<StoreNoticeInfo>>>()//店铺通知
    val hotProductInfoLiveData = MutableLiveData<ResultState<List<HotProductInfo>>>()
    val mainRuleInfoLiveData = MutableLiveData<ResultState<ModuleAuthInfo>>()
    /**
     * Carries the same BannerBean list type as storePicInfoLiveData but is filled by shopAdvert,
     * so the two must not be swapped.
     */
    val shopAdvertLiveData = MutableLiveData<ResultState<List<BannerBean>>>()
    val mainModuleLiveData = MutableLiveData<ResultState<MutableList<MainModuleBean>>>()
    val homeVisitorListLiveData = MutableLiveData<ResultState<MutableList<HomeVisitorBean>>>()
    /**
     * Unlike homeVisitorListLiveData, this list is filled page by page through getVisitorList.
     */
    val visitorListLiveData = MutableLiveData<ResultState<MutableList<VisitorBean>>>()
    val openLiveData = MutableLiveData<ResultState<Any>>()


    /**
     * 获取店铺广告图
     */
    fun getStoreAD() {
        request({ model.getStoreAD() }, storePicInfoLiveData)
    }

    /**
     * 获取店铺数据
     */
    fun getStoreStatData() {
        request({ model.getStoreStatData() }, storeStateInfoLiveData)
    }

    /**
     * 获取店铺通知
     */
    fun getStoreNotice() {
        request({ model.getStoreNotice() }, storeNoticeInfoLiveData)
    }

    /**
     * 获取热门商品列表
     * @param currentPage 页码
     */
    fun getHotProductList(currentPage: Int) {
        // Page size is fixed at 16, so callers pass only the page number.
        request({ model.getHotProductList(currentPage, 16) }, hotProductInfoLiveData)
    }

    //获取数据
    fun getMainRule(){
        request({ model.getMainRule()},mainRuleInfoLiveData)
    }


    //获取数据
    fun shopAdvert(typeId:Int){
        request({ model.shopAdvert(typeId)},shopAdvertLiveData)
    }

    //获取数据
    fun getMainModule(userId:String){
        request({ model.getMainModule(userId)},mainModuleLiveData)
    }

    //获取首页访客列表
    fun getHomeVisitorList(){
        request({ model.getHomeVisitorList()},homeVisitorListLiveData)
    }

    //获取访客记录列表
    fun getVisitorList(currentPage:Int){
        // No page size is sent here, unlike getHotProductList.
        request({ model.getVisitorList(currentPage)},visitorListLiveData)
    }

    fun setShowPrice(){
        // Always sends 1, and the Any payload gives observers only the state, not typed data.
        request({ model.setShowPrice(1)},openLiveData)
    }

}
