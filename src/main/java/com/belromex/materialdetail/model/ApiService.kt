package com.belromex.materialdetail.model

import com.belromex.common.bean.ApiResponse
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.bean.StoreRecommendInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 定义接口（与 productdetail 的接口相同）
 */
interface ApiService {
    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("IProduct/GetProductInfo")
    suspend fun getProductDetails(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<ProductDetailInfo>

    /**
     * 获取店铺推荐商品列表
     */
    @FormUrlEncoded
    @POST("IProduct/GetShopGood")
    suspend fun getStoreRecommendList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<StoreRecommendInfo>>

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @POST("IMember/CollectProduct")
    suspend fun collectProduct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * 获取门店二维码
     */
    @FormUrlEncoded
    @POST("IShop/CreateQrcode")
    suspend fun getStoreQRC(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * 获取门店专属客服id
     */
    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>
}
