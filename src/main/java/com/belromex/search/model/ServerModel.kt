/*
 * Turns typed arguments into form maps and forwards them to ApiService. Each method starts from
 * the map returned by buildTimeTokenRequestMap, which comes from BaseModel. It then adds its own
 * fields plus user_id, read from MMKV under the key "userId", and suspends on the matching
 * endpoint. The ApiResponse is returned unchanged. The class keeps no state besides the service,
 * so calls can run in any order.
 */
package com.belromex.search.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.search.bean.ProductAdvertBean
import com.belromex.search.bean.QuickSearchInfo
import com.belromex.search.bean.SearchResultInfo
import com.belromex.search.bean.ShopAdvertBean

class ServerModel : BaseModel() {

    /**
     * Created once per ServerModel instance, from the Retrofit instance returned by
     * getRetrofitManager.
     */
    private val apiService: ApiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun getQuickSearchList(searchType: Int): ApiResponse<QuickSearchInfo> {
        // The base map must be mutable, because the fields below are added to it in place.
        val map = buildTimeTokenRequestMap()
        // The search type is sent as its decimal text; for example, 3 becomes "3".
        map["type_id"] = searchType.toString()
        // The user ID is read from MMKV on every call, so a newly stored "userId" is used by the
        // next request.
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getQuickSearchList(map)
    }

    /**
     * Builds exactly the same fields as getQuickSearchList; only the endpoint differs.
     */
    suspend fun getFabricQuickSearchList(searchType: Int): ApiResponse<QuickSearchInfo> {
        val map = buildTimeTokenRequestMap()
        map["type_id"] = searchType.toString()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getFabricQuickSearchList(map)
    }

    suspend fun getSearchResultList(searchType: Int, keyword: String): ApiResponse<List<SearchResultInfo>> {
        val map = buildTimeTokenRequestMap()
        map["type_id"] = searchType.toString()
        // The keyword is passed through as given, and Retrofit form-encodes it.
        map["keyword"] = keyword
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getSearchResultList(map)
    }

    /**
     * The history being cleared is chosen by type_id together with user_id.
     */
    suspend fun clearSearch(searchType: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["type_id"] = searchType.toString()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.clearSearch(map)
    }

    /**
     * Sends no type_id; only the base fields and user_id.
     */
    suspend fun getShopAdvert(): ApiResponse<List<ShopAdvertBean>> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getShopAdvert(map)
    }

    suspend fun getProductAdvert(): ApiResponse<List<ProductAdvertBean>> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getProductAdvert(map)
    }

    /**
     * Identifies the shop by shop_id instead of by a search type.
     */
    suspend fun getStoreCustomerServiceId(shopId: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["shop_id"] = shopId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreCustomerServiceId(map)
    }

}
