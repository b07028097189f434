/*
 * Declares the Retrofit endpoints for managing a shop's products. Each method is a suspend POST
 * that sends every entry of the given map as a form field and parses the body into an ApiResponse
 * wrapper. ServiceModel is the only caller shown, and it builds every map, so this interface fixes
 * only each path and result type. Calls that change products return ApiResponse<String>. Queries
 * return product lists, banners, state counts, help content or collected goods.
 */
package com.belromex.smanagerproduct.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ProductInfo
import com.belromex.res.bean.BannerBean
import com.belromex.smanagerproduct.bean.CollectGoodsBean
import com.belromex.smanagerproduct.bean.ProductStateInfo
import com.belromex.smanagerproduct.bean.PublishHelpBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Implemented at runtime by the Retrofit proxy held in ServiceModel.apiService. The paths are
 * relative, so they resolve against that Retrofit instance's base URL.
 */
interface ApiService {

    // 商品管理:获取商品列表
    @FormUrlEncoded
    @POST("IMerchant/ShopProduct")
    suspend fun getProductList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<ProductInfo>>

    // 一键下架
    @FormUrlEncoded
    @POST("IMerchant/BatchOff")
    suspend fun offMarket(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 一键上架
    @FormUrlEncoded
    @POST("IMerchant/BatchOn")
    suspend fun launchToMarket(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 删除商品
    @FormUrlEncoded
    @POST("IMerchant/BatchDel")
    suspend fun deleteProduct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 设置VIP
    @FormUrlEncoded
    @POST("IShop/PromoteVip")
    suspend fun setProductVip(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 取消VIP
    @FormUrlEncoded
    @POST("IShop/CancelVip")
    suspend fun cancelOnlyVipView(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 获取商铺图片
    @FormUrlEncoded
    @POST("IHome/ShopAdvert2")
    suspend fun getStorePic(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<BannerBean>>

    // 获取商品状态统计
    @FormUrlEncoded
    @POST("IMerchant/GetProductStat")
    suspend fun getProductState(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<ProductStateInfo>

    // 发布帮助
    @FormUrlEncoded
    @POST("IShow/GetPubHelp")
    suspend fun getPubHelp(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<PublishHelpBean>

    // 获取收藏商品
    @FormUrlEncoded
    @POST("IShop/CollectList")
    suspend fun getCollectList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<CollectGoodsBean>>

    // 单个商品置顶
    @FormUrlEncoded
    @POST("IMerchant/TopProduct")
    suspend fun topProduct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    // 商品置顶
    @FormUrlEncoded
    @POST("IMerchant/TopPros")
    suspend fun topProducts(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * Takes the same map as BatchDel and BatchOff: ServiceModel.batchRemove sends user_id, shop_id
     * and product_ids as a JSON array string.
     */
    @FormUrlEncoded
    @POST("IMerchant/BatchRemove")
    suspend fun batchRemove(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>
}
