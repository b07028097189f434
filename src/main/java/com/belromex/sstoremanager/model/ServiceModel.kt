/*
 * Wraps ApiService so callers pass only typed arguments. Each suspend method starts from
 * buildTimeTokenRequestMap() inherited from BaseModel. It then adds the user id read from MMKV
 * under "userId", in most cases the shop id under "shopId", and then its own fields. The server's
 * ApiResponse is returned unchanged. Lists are turned into JSON strings with Gson because the
 * endpoints accept only flat form fields. Ids are read from MMKV on every call, so a stored change
 * takes effect on the next request.
 */
package com.belromex.sstoremanager.model

import com.google.gson.Gson
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.sstoremanager.bean.ProductIdRequestBean
import com.belromex.sstoremanager.bean.StoreDecorationInfo
import com.belromex.sstoremanager.bean.StoreFollowerBean
import com.belromex.sstoremanager.bean.StoreProductKindInfo

class ServiceModel : BaseModel() {
    /**
     * One Retrofit proxy is created per ServiceModel and shared by all its methods.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun getStorePic(typeId: Int): ApiResponse<List<BannerBean>> {
        val requestMap = buildTimeTokenRequestMap()
        // Only this request sends the user id as user_id; every other method sends it as admin_id.
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["user_id"] = id
        requestMap["type_id"] = typeId.toString()
        return apiService.getStorePic(requestMap)
    }

    /**
     * 店铺装修提交
     *
     * @param shopDesc 店铺简介
     * @param shopVipRule 会员规则
     * @param videoId 视频ID
     * @param paymentIds 支付方式图片Id数组
     * @param imgId 图片Id
     *
     */
    suspend fun submitStoreDecoration(
        shopDesc: String?,
        shopVipRule: String?,
        videoId: Int,
        paymentIds: String,
        imgId: Int
    ): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        // A null description or rule leaves the field out of the form entirely instead of sending
        // an empty value.
        if (null != shopDesc) {
            requestMap["shop_desc"] = shopDesc
        }
        if (null != shopVipRule) {
            requestMap["vip_desc"] = shopVipRule
        }
        // Numeric ids are always sent as decimal strings, so videoId 12 becomes "12".
        requestMap["video_id"] = videoId.toString()
        // paymentIds is sent exactly as the caller formatted it.
        requestMap["pay_imgs"] = paymentIds
        requestMap["img_id"] = imgId.toString()


        return apiService.submitStoreDecoration(requestMap)
    }

    suspend fun getStoreDecorationInfo(): ApiResponse<StoreDecorationInfo> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        return apiService.getStoreDecorationInfo(requestMap)
    }

    suspend fun getStoreProductKindList(): ApiResponse<List<StoreProductKindInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        return apiService.getStoreProductKindList(requestMap)
    }

    suspend fun submitStoreProductKind(storeProductKindInfoList: List<StoreProductKindInfo>): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        // A new Gson serializes the whole list as one JSON array using the property names, for
        // example [{"kind_id":3,"kind_name":"A","sub_list":[{"kind_id":5,"kind_name":"B"}]}].
        val json = Gson().toJson(storeProductKindInfoList)
        requestMap["shop_kind"] = json
        return apiService.submitStoreProductKind(requestMap)
    }

    /**
     * Unlike the store-level calls, this sends no shop_id; the kind is identified by kind_id
     * alone.
     */
    suspend fun getProductByKindId(
        kindId: Int,
        currentPage: Int,
        pageSize: Int
    ): ApiResponse<List<ProductInfo>> {
        val requestMap = buildTimeTokenRequestMap()
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        requestMap["kind_id"] = kindId.toString()
        // Paging values are passed through unchanged as currentpage and pagesize.
        requestMap["currentpage"] = currentPage.toString()
        requestMap["pagesize"] = pageSize.toString()
        return apiService.getProductByKindId(requestMap)
    }

    suspend fun submitProductListWithKind(
        kindId: Int,
        productIds: List<ProductIdRequestBean>
    ): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        requestMap["kind_id"] = kindId.toString()
        // The product ids travel as a single JSON array string in the product_ids field.
        val json = Gson().toJson(productIds)
        requestMap["product_ids"] = json
        return apiService.submitProductListWithKind(requestMap)
    }

    suspend fun deleteProduct(kindId: Int, productId: Int): ApiResponse<String> {
        val requestMap = buildTimeTokenRequestMap()
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        requestMap["kind_id"] = kindId.toString()
        requestMap["product_id"] = productId.toString()
        return apiService.deleteProduct(requestMap)
    }

    /**
     * The page size is fixed at 15 here, so callers supply only the page number.
     */
    suspend fun getAttentiontList(currentpage: Int): ApiResponse<List<StoreFollowerBean>> {
        val requestMap = buildTimeTokenRequestMap()
        val id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        requestMap["admin_id"] = id
        val shopId = MmkvHelper.getInstance().getObject("shopId", String::class.java)
        requestMap["shop_id"] = shopId
        requestMap["pagesize"] = "15"
        requestMap["currentpage"] = currentpage.toString()
        return apiService.getAttentList(requestMap)
    }
}
