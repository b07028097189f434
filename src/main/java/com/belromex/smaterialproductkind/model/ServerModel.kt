/*
 * Builds the request fields for each ApiService call and hands back the response untouched. Every
 * method starts from buildTimeTokenRequestMap, adds the user id stored under "userId" in
 * MmkvHelper, then adds its own keys, so the shared fields are set the same way for all four
 * requests.
 */
package com.belromex.smaterialproductkind.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialproductkind.bean.ProductFilterInfo
import com.belromex.smaterialproductkind.bean.SearchBean

class ServerModel : BaseModel() {
    /**
     * Created once per ServerModel and reused by every request method.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)
    /***
     * 获取Banner图片信息
     */
    suspend fun getBannerData(kindId:Int): ApiResponse<List<BannerBean>>{
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["kind_id"] = kindId.toString()
        return apiService.getBannerData(requestMap)
    }

    suspend fun getProductKindList(
        kindId: Int,
        searchBean: SearchBean,
        currentPage: Int,
        pageSize: Int,
    ): ApiResponse<List<ProductInfo>> {
        // The search bean is converted first so the token, user and paging entries put afterwards
        // replace any bean field with the same key.
        val requestMap = object2Map(searchBean)
        requestMap.putAll(buildTimeTokenRequestMap())
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // These stay Int in the map, e.g. currentPage 2 and pageSize 20 are sent as the form text
        // "2" and "20".
        requestMap["kind_id"] = kindId
        requestMap["currentpage"] = currentPage
        requestMap["pagesize"] = pageSize
        return apiService.getProductKindList(requestMap)
    }

    /**
     * Sends only the shared token fields and the user id, with no kind id.
     */
    suspend fun getFilterListData(): ApiResponse<List<ProductFilterInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getFilterListData(requestMap)
    }

    suspend fun collectProduct(productId: Int, isCollect: Int): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        requestMap["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["product_id"] = productId.toString()
        // isCollect is sent as its decimal text, e.g. 1 becomes "1".
        requestMap["is_collect"] = isCollect.toString()
        return apiService.collectProduct(requestMap)
    }
}
