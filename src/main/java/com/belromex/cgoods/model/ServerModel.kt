/*
 * Builds the form for a paged product query and sends it to one of the two ApiService endpoints,
 * swapping which id fills user_id and which fills shop_id.
 */
package com.belromex.cgoods.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager

class ServerModel:  BaseModel() {
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun getProductList(
        productKind: Int,
        storeId: String,
        keyword: String,
        userId: String,
        currentPage: Int,
        pageSize: Int,
        category: Int
    ): ApiResponse<List<ProductInfo>> {
        // Starts from the map that buildTimeTokenRequestMap returns and adds the query fields,
        // with all numbers sent as decimal strings.
        val map = buildTimeTokenRequestMap()
        map["state_id"] = productKind.toString()
        map["admin_id"] = userId
        map["keyword"] = keyword
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = pageSize.toString()
        //序取和序取直播只针对供货端，所以只有供货端来这个接口取供货端自己的商品
        return if (category == 1 && isSupplierApp(appContext)) {
            map["user_id"] = storeId
            map["shop_id"] = userId
            apiService.getSelMatProduct(map)
        } else {
            map["user_id"] = userId
            map["shop_id"] = storeId
            apiService.getProductList(map)
        }

    }
}
