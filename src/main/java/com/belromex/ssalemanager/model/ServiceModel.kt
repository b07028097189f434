/*
 * Turns typed arguments into the form maps that ApiService sends. Each method starts from the map
 * returned by the inherited buildTimeTokenRequestMap, then adds its own fields before making a
 * single suspend call. The shopId and userId values are read from MmkvHelper on every call, so a
 * change to those stored values applies to the next request without recreating the model. Numeric
 * arguments are sent as decimal strings, because every form value is a String.
 */
package com.belromex.ssalemanager.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.ssalemanager.bean.AdvertBean
import com.belromex.ssalemanager.bean.AdvertHistoryBean
import com.belromex.ssalemanager.bean.ShopBriefInfo
import com.belromex.ssalemanager.bean.StorePromotionInfo

class ServiceModel : BaseModel() {

    /**
     * Created once per ServiceModel instance from the shared Retrofit manager, and reused by every
     * method below.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    /**
     * @description 获取图片列表
     *
     */
    suspend fun getStorePic(typeId: Int): ApiResponse<List<BannerBean>> {
        return apiService.getStorePic(
            buildTimeTokenRequestMap().apply {
                // Here the stored userId is sent under user_id, whereas the other methods send it
                // as admin_id.
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("user_id", userId)
                put("type_id", typeId.toString())
            }
        )
    }

    suspend fun getStorePromotionList(currentPage: Int, pageSize: Int): ApiResponse<List<StorePromotionInfo>> {
        return apiService.getStorePromotionList(
            buildTimeTokenRequestMap().apply {
                val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                put("shop_id", shopId)
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                // Paging values go out as text; for example, currentPage 2 and pageSize 10 become
                // currentpage=2 and pagesize=10.
                put("currentpage", currentPage.toString())
                put("pagesize", pageSize.toString())
            }
        )
    }

    /**
     * Sends the same fields as launchPromotion plus act_id, which selects the promotion to change.
     * productIds is forwarded unchanged, so the caller must already have formatted it.
     */
    suspend fun editPromotion(promotionTitle: String, productIds: String, actId: Int): ApiResponse<String> {
        return apiService.editPromotion(
            buildTimeTokenRequestMap().apply {
                val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                put("shop_id", shopId)
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                put("title", promotionTitle)
                put("product_ids", productIds)
                put("act_id", actId.toString())
            }
        )
    }

    /**
     * Has no act_id, so the server is asked to create a new promotion from the title and product
     * IDs.
     */
    suspend fun launchPromotion(promotionTitle: String, productIds: String): ApiResponse<String> {
        return apiService.launchPromotion(
            buildTimeTokenRequestMap().apply {
                val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                put("shop_id", shopId)
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                put("title", promotionTitle)
                put("product_ids", productIds)
            }
        )
    }

    /**
     * Identifies the promotion only by act_id and the admin, with no shop_id added.
     */
    suspend fun deletePromotion(promotionId: Int): ApiResponse<String> {
        return apiService.deletePromotion(
            buildTimeTokenRequestMap().apply {
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                put("act_id", promotionId.toString())
            }
        )
    }

    suspend fun getShopBriefInfo(): ApiResponse<ShopBriefInfo> {
        return apiService.getShopBriefInfo(
            buildTimeTokenRequestMap().apply {
                val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                put("shop_id", shopId)
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
            }
        )
    }

    /**
     * Takes no arguments and adds only admin_id, so any settings must come from the inherited base
     * map or the server side.
     */
    suspend fun setFreeDeliverLiveData(): ApiResponse<String> {
        return apiService.setFreeDeliverLiveData(
            buildTimeTokenRequestMap().apply {
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
            }
        )
    }

    /**
     * Adds only shop_id, with no user identity beyond whatever the base map carries.
     */
    suspend fun isOpenLive(): ApiResponse<String> {
        return apiService.isOpenLive(
            buildTimeTokenRequestMap().apply {
                val shopId: String = MmkvHelper.getInstance().getObject("shopId", String::class.java)
                put("shop_id", shopId)
            }
        )
    }

    /**
     * Adds no stored IDs, only the numeric type as text.
     */
    suspend fun getAdvertList(type: Int): ApiResponse<List<AdvertBean>> {
        return apiService.getAdvertList(
            buildTimeTokenRequestMap().apply {
                put("type_id", type.toString())
            }
        )
    }

    suspend fun putAdvert(
        advertId: String,
        openType: Int,
        imgId: String,
        productId: String,
        putDays: String
    ): ApiResponse<Any> {
        // Only openType is converted here; the IDs and putDays are already strings and pass
        // through as given.
        return apiService.putAdvert(
            buildTimeTokenRequestMap().apply {
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                put("advert_id", advertId)
                put("open_type", openType.toString())
                put("img_id", imgId)
                put("product_id", productId)
                put("put_days", putDays)
            }
        )
    }

    /**
     * Filters the history by type and by the stored userId, which is sent as admin_id.
     */
    suspend fun getAdvertHistoryList(type: Int): ApiResponse<List<AdvertHistoryBean>> {
        return apiService.getAdvertHistoryList(
            buildTimeTokenRequestMap().apply {
                val userId: String = MmkvHelper.getInstance().getObject("userId", String::class.java)
                put("admin_id", userId)
                put("type_id", type.toString())
            }
        )
    }
}
