/*
 * Wraps ApiService so callers pass plain arguments instead of form maps. Each method starts from
 * buildTimeTokenRequestMap, adds the caller's values plus identifiers read from MmkvHelper under
 * "userId" or "shopId", turns numbers into strings, and awaits the matching endpoint. The only
 * state is the Retrofit proxy, so the methods need no call order, and each one suspends until its
 * response arrives.
 */
package com.belromex.modulepurchase.model

import com.belromex.base.base.getAppContext
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.bean.DemandSubBean
import com.belromex.modulepurchase.bean.NeedInfoBean
import com.belromex.modulepurchase.bean.PublishMaterialBean
import com.belromex.res.bean.PriceUnitBean

class ServiceModel : BaseModel() {
    /**
     * Created once per ServiceModel from the shared retrofitManager and reused by every method.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun getMatUnit(): ApiResponse<List<PriceUnitBean>> {
        val map = buildTimeTokenRequestMap()
        return apiService.getMatUnit(map)
    }

    suspend fun addMatNeed(materials: PublishMaterialBean): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        // The bean is flattened first and the time/token entries are added over it with putAll. If
        // both share a key, the token map's value replaces the bean's.
        val objectMap = object2Map(materials)
        objectMap.putAll(map)
        return apiService.addMatNeed(objectMap)
    }

    suspend fun editMatNeed(materials: PublishMaterialBean): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val objectMap = object2Map(materials)
        objectMap.putAll(map)
        return apiService.editMatNeed(objectMap)
    }

    suspend fun getNeedInfo(need_id: Int): ApiResponse<DemandInfoBean> {
        val map = buildTimeTokenRequestMap()
        // The stored "userId" is sent here as user_id, while the shop-side methods send the same
        // value as admin_id. Only the field name differs between endpoints.
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["need_id"] = need_id.toString()
        return apiService.getNeedInfo(map)
    }

    suspend fun delMatNeed(need_id: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["need_id"] = need_id.toString()
        return apiService.delMatNeed(map)
    }

    suspend fun getMatNeed(type_id: Int, currentpage: Int, keyword: String,start_date:String,end_date:String): ApiResponse<DemandSubBean> {
        val map = buildTimeTokenRequestMap()
        val admin_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = admin_id
        map["type_id"] = type_id.toString()
        map["currentpage"] = currentpage.toString()
        // The page size is fixed at 15 here, in myMatNeed and in myNeedLook. Only currentpage
        // varies, and it is passed through without checks.
        map["pagesize"] = 15.toString()
        map["keyword"] = keyword
        map["start_date"] = start_date
        map["end_date"] = end_date
        return apiService.getMatNeed(map)
    }

    /**
     * offer_info and product_ids arrive already formatted as strings and are forwarded as they
     * are. This method only adds the stored admin and shop ids and need_id.
     */
    suspend fun needOffer(offer_info: String, product_ids: String,need_id: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val admin_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = admin_id
        val shop_id = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        map["shop_id"] = shop_id
        map["need_id"] = need_id.toString()
        map["offer_info"] = offer_info
        map["product_ids"] = product_ids
        return apiService.needOffer(map)
    }

    suspend fun myMatNeed(start_date: String,end_date: String, keyword: String, currentpage: Int): ApiResponse<List<DemandInfoBean>> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["start_date"] = start_date
        map["end_date"] = end_date
        map["keyword"] = keyword
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 15.toString()
        return apiService.myMatNeed(map)
    }

    suspend fun purchaseNeedInfo(need_id: Int): ApiResponse<NeedInfoBean> {
        val map = buildTimeTokenRequestMap()
        map["need_id"] = need_id.toString()
        // The material app posts admin_id to IShop/NeedInfo. Any other app posts user_id to
        // IMatBiz/GetNeedOffer. Both branches read the same stored "userId" and yield
        // NeedInfoBean, so callers see one method.
        return if (isMaterialApp(getAppContext())) {
            val admin_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
            map["admin_id"] = admin_id
            apiService.purchaseNeedInfo(map)
        } else {
            val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
            map["user_id"] = user_id
            apiService.supplierNeedInfo(map)
        }
    }

    suspend fun collectNeed(needId: Int,isCollect:Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val admin_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = admin_id
        map["need_id"] = needId.toString()
        // isCollect is sent as its decimal string, so 1 becomes "1". No range check is made here.
        map["is_collect"] = isCollect.toString()
        return apiService.collectNeed(map)
    }
    /**
     * Uses the same paging as myMatNeed but identifies the caller by admin_id and sends no date
     * range.
     */
    suspend fun myNeedLook( currentpage: Int, keyword: String): ApiResponse<List<DemandInfoBean>> {
        val map = buildTimeTokenRequestMap()
        val admin_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = admin_id
        map["keyword"] = keyword
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 15.toString()
        return apiService.myNeedLook(map)
    }
}
