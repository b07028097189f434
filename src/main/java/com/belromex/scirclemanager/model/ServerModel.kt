/*
 * Turns screen-level arguments into form maps for the ApiService endpoints and returns their
 * ApiResponse results unchanged. Each method starts from a fresh map from
 * buildTimeTokenRequestMap, adds the stored user id read through MmkvHelper, then adds the call's
 * own fields as strings. It then awaits one suspend request, and no failure is caught here, so
 * errors reach the caller. The shop id is also added for the circle list, the product list,
 * publishing and editing. The single ApiService proxy is the only state and is shared by all
 * methods, so they may be called in any order.
 */
package com.belromex.scirclemanager.model

import android.text.TextUtils
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.MyProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.scirclemanager.bean.CircleBeanInfo
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.bean.CircleLikeBean
import com.belromex.scirclemanager.bean.ProductInfoFromServer

class ServerModel : BaseModel() {

    /**
     * Built once when the model is constructed, through the shared retrofitManager, so whatever
     * configuration that holds applies to every request below.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    suspend fun getCircleList(currentPage: Int, pageSize: Int): ApiResponse<List<CircleInfo>> {
        // A new map per call keeps fields from one request out of the next, and the stored ids are
        // read again on each call.
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["shop_id"] =
            MmkvHelper.getInstance().getObject("shopId", String::class.java)
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        // Paging values are sent as decimal text without any range check: currentPage 2 and
        // pageSize 20 go out as currentpage=2 and pagesize=20.
        timeTokenRequestMap["currentpage"] = currentPage.toString()
        timeTokenRequestMap["pagesize"] = pageSize.toString()
        return apiService.getCircleList(timeTokenRequestMap)
    }

    suspend fun getProductList(
        currentPage: Int,
        pageSize: Int,
        keyword: String
    ): ApiResponse<List<MyProductInfo>> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["shop_id"] =
            MmkvHelper.getInstance().getObject("shopId", String::class.java)
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["currentpage"] = currentPage.toString()
        timeTokenRequestMap["pagesize"] = pageSize.toString()
        // TextUtils.isEmpty is true for an empty or null string, so a blank search sends no
        // keyword field at all.
        if (!TextUtils.isEmpty(keyword)) {
            timeTokenRequestMap["keyword"] = keyword
        }
        return apiService.getProductList(timeTokenRequestMap)
    }

    /**
     * circleContent goes out as notice_title and circlePics as product_pics, passed as the caller
     * built it. Both ids are always sent through toString, so the caller decides which value means
     * none.
     */
    suspend fun publishCircle(
        circleContent: String,
        circlePics: String,
        videoId: Int,
        productId: Int
    ): ApiResponse<String> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["shop_id"] =
            MmkvHelper.getInstance().getObject("shopId", String::class.java)
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["product_id"] = productId.toString()
        timeTokenRequestMap["notice_title"] = circleContent
        timeTokenRequestMap["product_pics"] = circlePics
        timeTokenRequestMap["video_id"] = videoId.toString()
        return apiService.publishCircle(timeTokenRequestMap)
    }

    /**
     * Only user_id and notice_id are added here, with no shop_id, unlike publishing and editing.
     */
    suspend fun deleteCircle(
        noticeId: Int,
    ): ApiResponse<String> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["notice_id"] = noticeId.toString()
        return apiService.deleteCircle(timeTokenRequestMap)
    }

    /**
     * The product lookup sends only user_id and the product id as product_id.
     */
    suspend fun getProductInfoById(
        productId: Int,
    ): ApiResponse<ProductInfoFromServer> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["product_id"] = productId.toString()
        return apiService.getProductInfoById(timeTokenRequestMap)
    }

    /**
     * Sends the same fields as publishCircle plus notice_id taken from circleId, which names the
     * post being edited. Every other field is sent again in full.
     */
    suspend fun editCircle(
        circleId: Int,
        circleContent: String,
        circlePics: String,
        videoId: Int,
        productId: Int
    ): ApiResponse<String> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["shop_id"] =
            MmkvHelper.getInstance().getObject("shopId", String::class.java)
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["product_id"] = productId.toString()
        timeTokenRequestMap["notice_title"] = circleContent
        timeTokenRequestMap["notice_id"] = circleId.toString()
        timeTokenRequestMap["product_pics"] = circlePics
        timeTokenRequestMap["video_id"] = videoId.toString()
        return apiService.editCircle(timeTokenRequestMap)
    }

    /**
     * circleType is sent as type_id, and the only id sent besides it is the stored user id.
     */
    suspend fun getCircleData(
        circleType: Int,
        currentPage: Int,
        pageSize: Int,
    ): ApiResponse<List<CircleBeanInfo>> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["type_id"] = circleType.toString()
        timeTokenRequestMap["currentpage"] = currentPage.toString()
        timeTokenRequestMap["pagesize"] = pageSize.toString()
        return apiService.getCircleData(timeTokenRequestMap)
    }

    /**
     * Takes the notice id as a String and passes it unchanged, whereas deleteCircle takes an Int.
     * This matches the String intent extra read by CircleLikeListActivity.
     */
    suspend fun getCircleLikeList(
        noticeId: String,
    ): ApiResponse<List<CircleLikeBean>> {
        val timeTokenRequestMap = buildTimeTokenRequestMap()
        timeTokenRequestMap["user_id"] =
            MmkvHelper.getInstance().getObject("userId", String::class.java)
        timeTokenRequestMap["notice_id"] = noticeId
        return apiService.getCircleLikeList(timeTokenRequestMap)
    }


}
