package com.belromex.productdetail.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.MemberInfo
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.bean.StoreRecommendInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 定义接口
 */
interface ApiService {
    /**
     * 获取商品详情
     * @param requestMap 请求参数
     * @return ApiResponse<ProductDetailInfo> - 商品详情容器
     */
    @FormUrlEncoded
    @POST("IProduct/GetProductInfo")
    suspend fun getProductDetails(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<ProductDetailInfo>

    /**
     * 获取店铺推荐商品列表
     * @param requestMap 请求参数
     * @return ApiResponse<List<StoreRecommendInfo>> - 推荐商品列表
     */
    @FormUrlEncoded
    @POST("IProduct/GetShopGood")
    suspend fun getStoreRecommendList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<StoreRecommendInfo>>

    /**
     * 收藏商品
     * @param requestMap 请求参数
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("IMember/CollectProduct")
    suspend fun collectProduct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * 获取门店二维码
     * @param requestMap 请求参数
     * @return ApiResponse<String>
     */
    @FormUrlEncoded
    @POST("IShop/CreateQrcode")
    suspend fun getStoreQRC(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * 获取门店专属客服id
     * @param requestMap 请求参数
     * @return ApiResponse<String> - 客服id
     */
    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<String>

    /**
     * 获取待领取优惠券
     * @param requestMap 请求参数
     * @return ApiResponse<List<CouponBean>> - 待领取优惠券列表容器
     */
    @FormUrlEncoded
    @POST("IFound/ActList")
    suspend fun getActList(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<List<CouponBean>>

    /**
     * 领取优惠券
     * @param requestMap 请求参数
     * @return ApiResponse<Any>
     */
    @FormUrlEncoded
    @POST("IFound/TakeAct")
    suspend fun takeAct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<Any>

    /**
     * 一键领取优惠券
     * @param requestMap 请求参数
     * @return ApiResponse<Any>
     */
    @FormUrlEncoded
    @POST("IFound/TakeAllAct")
    suspend fun takeAllAct(@FieldMap requestMap: MutableMap<String, String>): ApiResponse<Any>

    /**
     * 获取用户信息
     * @param requestMap 请求参数
     * @return ApiResponse<MemberInfo> - 用户信息
     */
    @POST("IMember/GetMemberInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(
        @FieldMap requestMap: MutableMap<String, String>
    ): ApiResponse<MemberInfo>
}
