/*
 * Declares the Retrofit endpoints for the logistics module: customers, consignment orders, sender
 * and receiver addresses, carriers, coupons, outbound goods, banners, region lookups and payment.
 * Every call is a suspend POST whose form fields come from the map argument, and whose reply is
 * decoded into the common ApiResponse wrapper typed by the bean each screen expects. Some server
 * paths are shared: IMember/GetShipAddrss backs both address getters, IMember/AddShipAddress and
 * IMember/EditShipAddress each back a sender and a receiver variant, and IExpress/GetWillInfo is
 * read both as ExpressOrderDetailInfo and as WillDetailInfoBean. Callers tell these calls apart
 * only by the fields they put in the map.
 */
package com.belromex.slogisticsservermain.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.res.bean.BannerBean
import com.belromex.slogisticsservermain.bean.AreasInfo
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.bean.ExpressAddressInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderDetailInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderInfo
import com.belromex.slogisticsservermain.bean.InvoiceGoodsListBean
import com.belromex.slogisticsservermain.bean.OrderWillListBean
import com.belromex.slogisticsservermain.bean.ProvinceCityInfo
import com.belromex.slogisticsservermain.bean.UserSelectBean
import com.belromex.slogisticsservermain.bean.WillDetailInfoBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    //获取转诊员列表
    @POST("IExpress/SelCustomer")
    @FormUrlEncoded
    suspend fun selCustomer(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ArrayList<UserSelectBean>>

    //获取转诊员信息
    @POST("IExpress/CustomerInfo")
    @FormUrlEncoded
    suspend fun getCustomerInfo(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<UserSelectBean>

    //确认托运
    @POST("IExpress/ConfirmExp")
    @FormUrlEncoded
    suspend fun confirmExp(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //取消发货
    @POST("IExpress/CancelWill")
    @FormUrlEncoded
    suspend fun cancelExp(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //删除订单
    @POST("IExpress/DelExp")
    @FormUrlEncoded
    suspend fun delExp(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //获取订单列表
    @POST("IExpress/WillList")
    @FormUrlEncoded
    suspend fun getExpressOrderList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<ExpressOrderInfo>>

    //获取订单详情
    @POST("IExpress/GetWillInfo")
    @FormUrlEncoded
    suspend fun getExpressOrderDetail(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ExpressOrderDetailInfo>

    //获取某个客户所属借口的地址
    @POST("IExpress/GetShopAddress")
    @FormUrlEncoded
    suspend fun getShopAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<ExpressAddressInfo>>

    //获取我的托运地址
    @POST("IMember/GetShipAddrss")
    @FormUrlEncoded
    suspend fun getExpressSenderAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<ExpressAddressInfo>>

    //获取客户物流地址
    @POST("IMember/GetShipAddrss")
    @FormUrlEncoded
    suspend fun getExpressReceiverAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<ExpressAddressInfo>>
    //获取物流地址
    @POST("iexpress/GetOneAddr")
    @FormUrlEncoded
    suspend fun getOneAddr(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ExpressAddressInfo>

    //获取对应的买家地址
    @POST("itrade/getorderaddr")
    @FormUrlEncoded
    suspend fun getOrderAddr(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ExpressAddressInfo>

    //地址识别
    @POST("IExpress/AlyAddr")
    @FormUrlEncoded
    suspend fun transferAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ExpressAddressInfo>

    //保存服务端物流地址
    @POST("IMember/AddShipAddress")
    @FormUrlEncoded
    suspend fun saveExpressSenderAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //保存默认物流地址
    @POST("IMember/AddShipAddress")
    @FormUrlEncoded
    suspend fun saveExpressReceiverAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //修改发货地址
    @POST("IMember/EditShipAddress")
    @FormUrlEncoded
    suspend fun editExpressSenderAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //修改收货地址
    @POST("IMember/EditShipAddress")
    @FormUrlEncoded
    suspend fun editExpressReceiverAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //删除买家物流地址
    @POST("IMember/DelShipAddress")
    @FormUrlEncoded
    suspend fun delBAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //删除服务端物流地址
    @POST("IExpress/DelShopAddress")
    @FormUrlEncoded
    suspend fun delSAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //设置默认买家地址
    @POST("IMember/SetDefault")
    @FormUrlEncoded
    suspend fun setBDefaultAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //设置默认物流公司地址
    @POST("IExpress/CheckShopAddr")
    @FormUrlEncoded
    suspend fun setSDefaultAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //获取发货物流公司列表
    @POST("IExpress/ShipList")
    @FormUrlEncoded
    suspend fun getShipList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ArrayList<ExpressCompanyBean>>

    //获取优惠券列表
    @POST("IExpress/CouponList")
    @FormUrlEncoded
    suspend fun getMyCouponList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<ArrayList<CouponBean>>

    //托运下单
    @POST("IExpress/OrderExp")
    @FormUrlEncoded
    suspend fun makeExpressOrder(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //拼货下单
    @POST("IExpress/BOrderExp")
    @FormUrlEncoded
    suspend fun makeExpressBOrder(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //托运详情
    @POST("IExpress/GetWillInfo")
    @FormUrlEncoded
    suspend fun getWillInfo(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<WillDetailInfoBean>
    //出库列表
    @POST("IExpress/GetOutHis")
    @FormUrlEncoded
    suspend fun getOutHis(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<InvoiceGoodsListBean>>
    //出库商品详情
    @POST("IExpress/GetOutGoods")
    @FormUrlEncoded
    suspend fun getOutGoods(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<InvoiceGoodsListBean>

    //顺丰物流信息
    @POST("IExpress/GetSfRoute")
    @FormUrlEncoded
    suspend fun getSfRoute(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<OrderWillListBean>

    //设置自动支付
    @POST("IExpress/SetAutoPay")
    @FormUrlEncoded
    suspend fun setAutoPay(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //托运地址添加
    @POST("IExpress/AddShopAddress")
    @FormUrlEncoded
    suspend fun addShopAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //托运地址编辑
    @POST("IExpress/EditShopAddress")
    @FormUrlEncoded
    suspend fun editShopAddress(@FieldMap requestMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    //获取服务端广告
    @POST("IMatProduct/GetAdvert2")
    @FormUrlEncoded
    suspend fun getBannerAD(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<BannerBean>>

    //获取可用优惠券列表
    @POST("IExpress/GetCoupon")
    @FormUrlEncoded
    suspend fun getCouponList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<CouponListBean>
    //支付清单
    @POST("IExpress/PayWill")
    @FormUrlEncoded
    suspend fun payWill(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<Any>

    //获取省级信息
    @POST("IBase/GetCitys")
    @FormUrlEncoded
    suspend fun getCityInfo(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<ProvinceCityInfo>>
    //获取区县信息
    @POST("IBase/GetAreas")
    @FormUrlEncoded
    suspend fun getAreasList(@FieldMap requestMap: Map<String, @JvmSuppressWildcards String>): ApiResponse<List<AreasInfo>>
}
