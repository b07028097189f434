/*
 * Lets callers pass only business arguments and hides how the form fields are built. Each method
 * starts from a fresh buildTimeTokenRequestMap() map inherited from BaseModel and adds the user id
 * stored under "userId" in MmkvHelper. It then adds its own fields, calls the matching ApiService
 * method and returns the ApiResponse unchanged. No map is shared between calls, so calls do not
 * depend on each other's order. Nothing here catches errors, so network or conversion exceptions
 * reach the calling coroutine.
 */
package com.belromex.smaterialmarket.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.common.model.BaseModel
import com.belromex.common.network.retrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.smaterialmarket.bean.CollectedStoreInfo
import com.belromex.smaterialmarket.bean.MaterialMainDataInfo

class ServerModel : BaseModel() {

    /**
     * The Retrofit proxy is created once when each ServerModel is constructed and is reused by
     * every method.
     */
    private val apiService = retrofitManager.create(ApiService::class.java)

    //获取主页数据
    suspend fun getMainData(): ApiResponse<MaterialMainDataInfo> {
        val map = buildTimeTokenRequestMap()
        // The user id is read again on every call rather than cached, so a changed stored id takes
        // effect on the next request.
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        return apiService.getMainData(map)
    }

    //收藏、取消收藏
    suspend fun collectProduct(productId: Int, isCollect: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["product_id"] = productId.toString()
        // isCollect is sent as given with no range check; for example, 1 becomes the field
        // is_collect=1.
        map["is_collect"] = isCollect.toString()
        return apiService.collectProduct(map)
    }

    suspend fun getAdvert2(): ApiResponse<List<BannerBean>> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        return apiService.getAdvert2(map)
    }

    //我的收藏
    suspend fun myMatCollect(currentpage: Int): ApiResponse<List<ProductInfo>> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        // The favourites query always uses state_id "0", an empty keyword and 15 items per page.
        // Only currentpage varies, so page 2 sends currentpage=2.
        map["state_id"] = "0"
        map["keyword"] = ""
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = "15"
        return apiService.myMatCollect(map)
    }

    //收藏的店铺
    suspend fun myAttentShop(
        currentpage: Int
    ): ApiResponse<List<CollectedStoreInfo>> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        // The keyword is empty and the page size is fixed at 15. Only currentpage varies.
        map["keyword"] = ""
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = "15"
        return apiService.myAttentShop(map)
    }

    //置顶 shop_id
    suspend fun topMatShop(
        shop_id: Int
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        // The Int shop id is converted to text, unlike attentShop, which receives the shop id as a
        // String.
        map["shop_id"] = shop_id.toString()
        return apiService.topMatShop(map)
    }

    //关注、取消关注
    suspend fun attentShop(
        isAttent: Boolean,
        shop_id: String
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["shop_id"] = shop_id
        // The Boolean is encoded as "1" or "0", so isAttent=true sends is_attent=1.
        map["is_attent"] = if (isAttent) "1" else "0"
        return apiService.attentShop(map)
    }

    //客服信息
    suspend fun getMaterialStoreCustomerServiceId(
        shopId: String
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["shop_id"] = shopId
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        return apiService.getMaterialStoreCustomerServiceId(map)
    }


    //图文搜索
    suspend fun findImgProduct(
        currentpage: Int,
        imgPath:String
    ): ApiResponse<List<ProductInfo>> {
        val map = buildTimeTokenRequestMap()
        val user_id = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = user_id
        map["currentpage"] = currentpage.toString()
        // imgPath is sent as a plain form value that Retrofit url-encodes, so a path containing
        // slashes or spaces is transmitted encoded.
        map["img_path"] = imgPath
        map["pagesize"] = "15"
        return apiService.findImgProduct(map)
    }
}
