/*
 * Wraps ApiService so callers pass plain arguments instead of request maps. Each method starts
 * from the map returned by buildTimeTokenRequestMap, writes its own fields into it, and hands it
 * to the matching Retrofit call, returning the ApiResponse unchanged. The Retrofit proxy is
 * created once per ServiceModel instance and shared by every method. Calls are suspend functions,
 * so they must run in a coroutine.
 */
package com.belromex.modulesliveanchor.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductKind
import com.belromex.common.bean.StartLiveBean
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.modulesliveanchor.bean.LiveStatusBean

class ServiceModel : BaseModel() {

    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun startLive(
        admin_id: String,
        live_id: String,
    ): ApiResponse<StartLiveBean> {
        // Keys written here overwrite any same-named entry the base map already holds.
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = admin_id
        map["live_id"] = live_id
        return apiService.startLive(map)
    }

    suspend fun closeLive(
        admin_id: String,
        live_id: String,
    ): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = admin_id
        map["live_id"] = live_id
        return apiService.closeLive(map)
    }

    //发布直播
    suspend fun publishLive(
        admin_id: String,
        shop_id: String,
        class_id: String,
        img_id: String,
        live_title: String,
        start_time: String,
        end_time: String,
        live_desc: String,
        product_ids: String,
        videoId: Int,
        typeId: Int,
        actInfo: String,
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = admin_id
        map["shop_id"] = shop_id
        map["class_id"] = class_id
        map["img_id"] = img_id
        // live_id is always sent as "0" here; no parameter sets it.
        map["live_id"] = "0"
        map["live_title"] = live_title
        map["start_time"] = start_time
        map["end_time"] = end_time
        map["live_desc"] = live_desc
        map["product_ids"] = product_ids
        // Int arguments are converted with toString because the field map only carries strings,
        // e.g. typeId 2 becomes "2".
        map["video_id"] = videoId.toString()
        map["type_id"] = typeId.toString()
        map["act_info"] = actInfo
        return apiService.publishLive(map)
    }

    suspend fun shopLive(
        admin_id: String,
        shop_id: String,
        state_id: String,
        keyword: String,
        currentpage: String,
        pagesize: String,
    ): ApiResponse<List<LiveStatusBean>> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = admin_id
        map["shop_id"] = shop_id
        map["state_id"] = state_id
        map["keyword"] = keyword
        map["currentpage"] = currentpage
        map["pagesize"] = pagesize
        return apiService.shopLive(map)
    }

    /**
     * Sends only the base map entries; no extra fields are added.
     */
    suspend fun getProductKind(
    ): ApiResponse<ArrayList<ProductKind>> {
        val map = buildTimeTokenRequestMap()
        return apiService.getProductKind(map)
    }
}
