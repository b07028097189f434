/*
 * Wraps the shop home endpoints so callers pass only page numbers or ids, while identity comes
 * from local storage. Each method starts a fresh map from the inherited buildTimeTokenRequestMap.
 * It adds the shop id, the user id or both, read from MmkvHelper under "shopId" and "userId", plus
 * any arguments as strings. It then suspends on the matching ApiService call and returns its
 * ApiResponse unchanged. The cache is re-read on every call, and nothing here catches errors, so
 * network failures reach the caller.
 */
package com.belromex.shome.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.shome.bean.HomeVisitorBean
import com.belromex.shome.bean.HotProductInfo
import com.belromex.shome.bean.MainModuleBean
import com.belromex.shome.bean.StoreNoticeInfo
import com.belromex.shome.bean.StoreStateInfo
import com.belromex.shome.bean.VisitorBean

class ServerModel : BaseModel() {
    /**
     * Created once per ServerModel from the shared Retrofit manager; every method below reuses
     * this proxy.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    /**
     * 店铺广告图
     */
    suspend fun getStoreAD(): ApiResponse<List<BannerBean>> {
        return apiService.getStoreAD(buildTimeTokenRequestMap().apply {
            // The shop id is read from the cache at call time, so a changed shop is picked up by
            // the next request.
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
        })
    }
    /**店铺商品状态统计数据*/
    suspend fun getStoreStatData(): ApiResponse<List<StoreStateInfo>> {
        return apiService.getStoreStatData(buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
            // The cached userId is sent under the name admin_id, as in the other shop calls.
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
        })
    }

    /**店铺通知*/
    suspend fun getStoreNotice(): ApiResponse<List<StoreNoticeInfo>> {
        return apiService.getStoreNotice(buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
        })
    }

    /**店铺热销商品排行*/
    suspend fun getHotProductList(currentPage: Int, pageSize: Int): ApiResponse<List<HotProductInfo>> {
        return apiService.getHotProductList(buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
            // Paging values go out as decimal strings; for example, currentPage 2 and pageSize 10
            // become currentpage=2 and pagesize=10, with no range check here.
            put("currentpage", currentPage.toString())
            put("pagesize", pageSize.toString())
        })
    }

    /**主模块权限接口*/
    suspend fun getMainRule(): ApiResponse<ModuleAuthInfo> {
        return apiService.getMainRule(buildTimeTokenRequestMap().apply {
            // Only admin_id is sent, so the result depends on the cached user alone and not on a
            // shop.
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
        })
    }


    /**详情页广告图接口*/
    suspend fun shopAdvert(typeId: Int): ApiResponse<List<BannerBean>> {
        return apiService.shopAdvert(buildTimeTokenRequestMap().apply {
            // Unlike the other calls, the user id goes out as user_id, and no shop id is added.
            put("user_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
            // The Int is sent as text; for example, 3 becomes type_id=3.
            put("type_id", typeId.toString())
        })
    }

    /**主模块图标接口，admin_id 取自本地缓存而非参数*/
    suspend fun getMainModule(userId: String): ApiResponse<List<MainModuleBean>> {
        return apiService.getMainModule(buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject("userId", String::class.java))
        })
    }

    /**今日数据接口*/
    suspend fun getHomeVisitorList(): ApiResponse<List<HomeVisitorBean>> {
        return apiService.getHomeVisitorList(buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
        })
    }

    /**访客列表*/
    suspend fun getVisitorList(currentPage: Int): ApiResponse<List<VisitorBean>> {
        return apiService.getVisitorList(buildTimeTokenRequestMap().apply {
            put("shop_id", MmkvHelper.getInstance().getObject("shopId",String::class.java))
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
            put("currentpage", "$currentPage")
            // The page size is fixed at 16 here, whereas getHotProductList lets the caller choose
            // it.
            put("pagesize", "16")
        })
    }
    /**设置商品是否显示价格*/
    suspend fun setShowPrice(id: Int): ApiResponse<Any> {
        return apiService.setShowPrice(buildTimeTokenRequestMap().apply {
            put("admin_id", MmkvHelper.getInstance().getObject("userId",String::class.java))
            // The argument is sent unchanged as text; for example, 1 becomes state_id=1.
            put("state_id", "$id")
        })
    }

}
