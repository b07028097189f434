/*
 * Declares the remote calls for ordering, payment, shipping and after-sale handling as a Retrofit
 * interface in which every method has the same shape. Each method is a suspend function that sends
 * a form-url-encoded POST built from the caller's string map. Retrofit resolves the relative path
 * against its base URL and decodes the body into an ApiResponse envelope whose payload type is set
 * per endpoint. Callers must run these calls from a coroutine, and a non-2xx status is thrown as
 * HttpException rather than returned as an envelope. The interface holds no state, so any order
 * between calls is enforced only by the server.
 */
package com.belromex.neworder.model

import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.OrderSmallInfo
import com.belromex.neworder.bean.CustomerShopBean
import com.belromex.neworder.bean.HistoryOrderInfo
import com.belromex.neworder.bean.LiveOrderConfirmBean
import com.belromex.neworder.bean.LogisticsInformationBean
import com.belromex.neworder.bean.NegotiateBean
import com.belromex.neworder.bean.NewSOrderBean
import com.belromex.neworder.bean.NotOutShipSBean
import com.belromex.neworder.bean.OldOrderInfo
import com.belromex.neworder.bean.OrderDetailBean
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.neworder.bean.PaymentInfo
import com.belromex.neworder.bean.RefundDetailBean
import com.belromex.neworder.bean.SaleAddress
import com.belromex.neworder.bean.SaleAfterDetailBean
import com.belromex.neworder.bean.SaleApplySaleBean
import com.belromex.neworder.bean.ShipOut
import com.belromex.neworder.bean.ShipSBean
import com.belromex.neworder.bean.ShopCustomeBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit's create builds the implementation at runtime. No method has fixed parameters, so every
 * field name and value comes from the caller's map, and a key left out of the map is simply not
 * sent.
 */
interface ApiService {

    /**
     * FieldMap URL-encodes each key and value, so callers pass raw strings. The body's fields
     * appear in the map's iteration order.
     */
    @FormUrlEncoded
    @POST("IMatBiz/MatShop")
    suspend fun getMatShop(@FieldMap requestMap: Map<String, String>): ApiResponse<List<CustomerShopBean>>

    @FormUrlEncoded
    @POST("IChat/ShopCusId")
    suspend fun getStoreCustomerServiceId(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("IShop/ShopCustomer")
    suspend fun getShopCustomer(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ShopCustomeBean>>

    @FormUrlEncoded
    @POST("ISale/ConfirmPayed")
    suspend fun confirmPayment(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * Shares the ConfirmOrder name with confirmBizOrder and commitOrder, but each posts under a
     * different prefix. This one and confirmBizOrder both decode PaymentInfo.
     */
    @FormUrlEncoded
    @POST("ISale/ConfirmOrder")
    suspend fun confirmOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<PaymentInfo>

    /**
     * Same PaymentInfo result type as confirmOrder, but posted under the IMatBiz prefix. Switching
     * between the two changes only the path.
     */
    @FormUrlEncoded
    @POST("IMatBiz/ConfirmOrder")
    suspend fun confirmBizOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<PaymentInfo>

    @FormUrlEncoded
    @POST("IMatBiz/ConfirmPayed")
    suspend fun confirmBizPayment(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * Decodes the same OldOrderInfo type as getOrderInfo, so one model must fit both prefixes'
     * responses.
     */
    @FormUrlEncoded
    @POST("IMatBiz/OrderInfo")
    suspend fun getBizOrderInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<OldOrderInfo>

    @FormUrlEncoded
    @POST("IMember/UserOrder")
    suspend fun getUserOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    @FormUrlEncoded
    @POST("ISale/CustomerShop")
    suspend fun getCustomerShop(@FieldMap requestMap: Map<String, String>): ApiResponse<List<CustomerShopBean>>

    @FormUrlEncoded
    @POST("ISale/OrderInfo")
    suspend fun getOrderInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<OldOrderInfo>

    /**
     * Despite the get prefix, the result is only a String payload and no order data.
     */
    @FormUrlEncoded
    @POST("ISale/InvalidOrder")
    suspend fun getInvalidOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("ISale/OrderList")
    suspend fun getHistoryOrderList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    /**
     * Same path and result type as getHistoryOrderList. Any difference between the two lists comes
     * only from the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("ISale/OrderList")
    suspend fun getMianLiaoOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    @FormUrlEncoded
    @POST("IMatBiz/OrderList")
    suspend fun getBizHistoryOrderList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    /**
     * Same path and result type as getBizHistoryOrderList. As with the ISale pair above, the
     * caller's map alone decides which orders come back.
     */
    @FormUrlEncoded
    @POST("IMatBiz/OrderList")
    suspend fun getSupplyBuyOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    @FormUrlEncoded
    @POST("ISale/ProductInfo")
    suspend fun getProductOrderInfoList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<OrderProductInfo>>

    @FormUrlEncoded
    @POST("ISale/MerchOrder")
    suspend fun getSupplySellOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<List<HistoryOrderInfo>>

    /**
     * Shares the MerchOrder name with getSupplySellOrder, but posts under ITrade and decodes
     * NewSOrderBean instead of HistoryOrderInfo.
     */
    @FormUrlEncoded
    @POST("ITrade/MerchOrder")
    suspend fun getNewSOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<List<NewSOrderBean>>

    @FormUrlEncoded
    @POST("ISale/EditOrder")
    suspend fun editOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<OrderSmallInfo>

    @FormUrlEncoded
    @POST("ISale/FinishOrder")
    suspend fun finishOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    @FormUrlEncoded
    @POST("ITrade/SelCartPro")
    suspend fun getSelCartPro(@FieldMap requestMap: Map<String, String>): ApiResponse<LiveOrderConfirmBean>

    @FormUrlEncoded
    @POST("ITrade/PayOrder")
    suspend fun payOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<String>

    /**
     * This path is written in lowercase, unlike its neighbours. Retrofit sends it exactly as
     * written and does not change its case.
     */
    @FormUrlEncoded
    @POST("itrade/getorderaddr")
    suspend fun getOrderAddr(@FieldMap requestMap: Map<String, String>): ApiResponse<SaleAddress>

    /**
     * The payload is typed Any, so callers get no fixed shape and should rely only on the
     * envelope's own fields.
     */
    @FormUrlEncoded
    @POST("ITrade/ConfirmOrder")
    suspend fun commitOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ISale/OpenOrder")
    suspend fun sendOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<OrderSmallInfo>

    @FormUrlEncoded
    @POST("ITrade/UserCoupon")
    suspend fun getUserCoupon(@FieldMap requestMap: Map<String, String>): ApiResponse<List<CouponBean>>

    /**
     * Also returns an Any payload. Callers act on the envelope, not on the decoded data.
     */
    @FormUrlEncoded
    @POST("ITrade/promptorder")
    suspend fun promptOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>


    //退款流程接口
    @FormUrlEncoded
    @POST("ICustomer/SendOut")
    suspend fun sendOut(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * Like the other Any-typed ICustomer calls below, success is judged from the envelope alone.
     */
    @FormUrlEncoded
    @POST("ICustomer/ApplyRefund")
    suspend fun applyRefund(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * Decodes a list of ShipOut. outGoodsList instead decodes ShipSBean for a different path.
     */
    @FormUrlEncoded
    @POST("ICustomer/SelOutProduct")
    suspend fun selOutProduct(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ShipOut>>

    @FormUrlEncoded
    @POST("ICustomer/OutGoods")
    suspend fun outGoodsList(@FieldMap requestMap: Map<String, String>): ApiResponse<List<ShipSBean>>

    /**
     * Returns a single NotOutShipSBean object, not a list, even though outGoodsList returns a
     * list.
     */
    @FormUrlEncoded
    @POST("ICustomer/NotOutGoods")
    suspend fun notOutGoods(@FieldMap requestMap: Map<String, String>): ApiResponse<NotOutShipSBean>

    /**
     * Decodes the same SaleAddress type as getOrderAddr, but is posted under the ICustomer prefix.
     */
    @FormUrlEncoded
    @POST("ICustomer/GetOneAddr")
    suspend fun getOneAddr(@FieldMap requestMap: Map<String, String>): ApiResponse<SaleAddress>

    @FormUrlEncoded
    @POST("ICustomer/ApplyInfo")
    suspend fun getApplyInfo(@FieldMap requestMap: Map<String, String>): ApiResponse<SaleAfterDetailBean>

    @FormUrlEncoded
    @POST("ICustomer/GetExpRoute")
    suspend fun getExpRoute(@FieldMap requestMap: Map<String, String>): ApiResponse<LogisticsInformationBean>

    /**
     * Posts to ITrade/OrderInfo and decodes OrderDetailBean. getOrderInfo and getBizOrderInfo
     * instead decode OldOrderInfo from other prefixes.
     */
    @FormUrlEncoded
    @POST("ITrade/OrderInfo")
    suspend fun getOrderDetail(@FieldMap requestMap: Map<String, String>): ApiResponse<OrderDetailBean>

    @FormUrlEncoded
    @POST("ICustomer/RefundInfo")
    suspend fun getRefundDetail(@FieldMap requestMap: Map<String, String>): ApiResponse<RefundDetailBean>

    @FormUrlEncoded
    @POST("ICustomer/SendGoods")
    suspend fun sendGoods(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ICustomer/SendBack")
    suspend fun sendBack(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ICustomer/CancelApply")
    suspend fun cancelApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * The method name and the last path segment match here. The next method's do not.
     */
    @FormUrlEncoded
    @POST("ICustomer/ARecGoods")
    suspend fun aRecGoods(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * The path segment is BBackGoods while the method is named bRecGoods. Trace it on the server
     * by the path, not by the name.
     */
    @FormUrlEncoded
    @POST("ICustomer/BBackGoods")
    suspend fun bRecGoods(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ICustomer/ExpGoods")
    suspend fun expGoods(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * Like sendGoods, sendBack and expGoods, this posts only the caller's map and returns an
     * untyped payload.
     */
    @FormUrlEncoded
    @POST("ICustomer/EditExpAddr")
    suspend fun editExpAddr(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ICustomer/AgreeApply")
    suspend fun agreeApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ICustomer/RefuseApply")
    suspend fun refuseApply(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * Decodes a list of NegotiateBean, the only model used for this path.
     */
    @FormUrlEncoded
    @POST("ICustomer/ApplyHis")
    suspend fun applyHis(@FieldMap requestMap: Map<String, String>): ApiResponse<List<NegotiateBean>>

    /**
     * Posts under ITrade, not ICustomer, although it sits among the after-sale calls.
     */
    @FormUrlEncoded
    @POST("ITrade/CloseOrder")
    suspend fun closeOrder(@FieldMap requestMap: Map<String, String>): ApiResponse<Any>

    /**
     * This is the only method declared to return ArrayList rather than List. The converter must
     * produce an ArrayList, and callers can change it in place.
     */
    @FormUrlEncoded
    @POST("ICustomer/MerchApply")
    suspend fun shopApplyList(@FieldMap requestMap: Map<String, String>): ApiResponse<ArrayList<SaleApplySaleBean>>


}
