/*
 * Turns the express-delivery screens' requests into parameter maps and passes them to a Retrofit
 * ApiService: banners, addresses, orders, coupons, routes, shipping and payment. Each suspend
 * method starts from buildTimeTokenRequestMap(), or from object2Map of a bean merged with it. It
 * adds the user id read from MMKV and its own arguments as strings, then returns the service's
 * ApiResponse without changing it. Methods that deal with addresses check isBuyerApp(appContext),
 * and builds other than the buyer app use the shop-address endpoints instead. The only shared
 * state is the apiService proxy; the user id is read again on every call, so a new login is seen
 * without building a new model.
 */
package com.belromex.slogisticsservermain.model

import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.ExpressAddressBean
import com.belromex.common.bean.ExpressCompanyBean
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.bean.BannerBean
import com.belromex.slogisticsservermain.bean.AreasInfo
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.bean.ExpressAddressInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderBean
import com.belromex.slogisticsservermain.bean.ExpressOrderDetailInfo
import com.belromex.slogisticsservermain.bean.ExpressOrderInfo
import com.belromex.slogisticsservermain.bean.InvoiceGoodsListBean
import com.belromex.slogisticsservermain.bean.OrderWillListBean
import com.belromex.slogisticsservermain.bean.ProvinceCityInfo
import com.belromex.slogisticsservermain.bean.UserSelectBean
import com.belromex.slogisticsservermain.bean.WillDetailInfoBean

/**
 * Every method suspends on its network call, so it has to be called from a coroutine. None of them
 * catch errors, so a failing request reaches the caller.
 */
class ServerModel : BaseModel() {
    /**
     * The proxy is created once, when the model is constructed, and every method below reuses it.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    /**
     * 获取首页banner配置数据
     */
    suspend fun getBannerAD(): ApiResponse<List<BannerBean>> {
        val map = buildTimeTokenRequestMap()
        // Read on every call rather than cached, so the request always carries the id currently
        // stored under "userId".
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.getBannerAD(map)
    }

    /**
     * 获取寄件人地址
     */
    suspend fun getExpressSenderAddress(keyword: String): ApiResponse<List<ExpressAddressInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["keyword"] = keyword
        // The buyer app gets the user's own sender addresses. Other builds get the shop address
        // list, filtered by the same keyword.
        return if (isBuyerApp(appContext)){
            apiService.getExpressSenderAddress(map)
        }else{
            apiService.getShopAddress(map)
        }
    }

    /**
     * 获取收件人地址
     */
    suspend fun getExpressReceiverAddress(keyword: String): ApiResponse<List<ExpressAddressInfo>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["keyword"] = keyword
        // Outside the buyer app this calls the same getShopAddress endpoint as
        // getExpressSenderAddress, so sender and receiver lookups return the same list there.
        return if (isBuyerApp(appContext)){
            apiService.getExpressReceiverAddress(map)
        }else{
            apiService.getShopAddress(map)
        }
    }

    /**
     * 获取省市
     */
    suspend fun getCityInfo(): ApiResponse<List<ProvinceCityInfo>> {
        // Only the base map is sent, with no user id, because the province and city list does not
        // depend on the user.
        val map = buildTimeTokenRequestMap()
        return apiService.getCityInfo(map)
    }

    /**
     * 获取地区列表
     */
    suspend fun getAreasList(cityId: Int): ApiResponse<List<AreasInfo>> {
        val map = buildTimeTokenRequestMap()
        // The Int becomes a string through the template, so cityId 310 is sent as "310".
        map["city_id"] = "$cityId"
        return apiService.getAreasList(map)
    }

    /**
     * 添加/编辑寄件人地址
     */
    suspend fun saveExpressSenderAddress(
        expressAddressBean: ExpressAddressBean,
        isEditMode: Boolean
    ): ApiResponse<String> {
        // The bean's fields come first and the base map is merged over them with putAll, so any
        // key present in both takes the base map's value.
        val map = object2Map(expressAddressBean)
        map.putAll(buildTimeTokenRequestMap())
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // Written last, so a user_id field in the bean is always replaced by the stored id.
        map["user_id"] = userId

        // Two flags give four endpoints: buyer and edit goes to editExpressSenderAddress, buyer
        // and add to saveExpressSenderAddress, other builds with edit to editShopAddress, and
        // other builds with add to addShopAddress.
        return if (isBuyerApp(appContext)){
            if (isEditMode){
                apiService.editExpressSenderAddress(map)
            }else{
                apiService.saveExpressSenderAddress(map)
            }
        }else{
            if (isEditMode){
                apiService.editShopAddress(map)
            }else{
                apiService.addShopAddress(map)
            }
        }

    }

    /**
     * 添加/编辑收件人地址
     */
    suspend fun saveExpressReceiverAddress(
        expressAddressBean: ExpressAddressBean,
        isEditMode: Boolean
    ): ApiResponse<String> {
        val map = object2Map(expressAddressBean)
        map.putAll(buildTimeTokenRequestMap())
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // Outside the buyer app the receiver save uses the same shop endpoints as
        // saveExpressSenderAddress, so both methods change the same shop address records.
        return if (isBuyerApp(appContext)){
            if (isEditMode){
                apiService.editExpressReceiverAddress(map)
            }else{
                apiService.saveExpressReceiverAddress(map)
            }
        }else{
            if (isEditMode){
                apiService.editShopAddress(map)
            }else{
                apiService.addShopAddress(map)
            }
        }
    }

    /**
     * 提交普通订单
     */
    suspend fun makeExpressOrder(
        expressOrderBean: ExpressOrderBean
    ): ApiResponse<String> {
        // Builds the map in the same order as the address saves: bean fields first, then the base
        // map, then user_id on top.
        val map = object2Map(expressOrderBean)
        map.putAll(buildTimeTokenRequestMap())
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.makeExpressOrder(map)
    }

    /**
     * 提交微商城快递请求
     */
    suspend fun makeExpressBOrder(
        expressOrderBean: ExpressOrderBean
    ): ApiResponse<String> {
        // Builds the same map as makeExpressOrder; only the endpoint differs.
        val map = object2Map(expressOrderBean)
        map.putAll(buildTimeTokenRequestMap())
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.makeExpressBOrder(map)
    }

    /**
     * 获取快递列表
     */
    suspend fun getExpressOrderList(
       orderType :Int, keyword: String, currentPage:Int, pageSize:Int):ApiResponse<List<ExpressOrderInfo>>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // Numbers are sent as strings. For example, orderType 1, currentPage 2 and pageSize 10 go
        // out as "1", "2" and "10".
        map["type_id"] = "$orderType"
        map["keyword"] = keyword
        // The server handles the paging, so the caller moves through pages by raising currentPage.
        map["currentpage"] = "$currentPage"
        map["pagesize"] = "$pageSize"
        return apiService.getExpressOrderList(map)
    }

    /**
     * 地址解析
     */
    suspend fun transferAddress(address:String):ApiResponse<ExpressAddressInfo>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // The free-text address is sent as it is. The ApiResponse holds a single
        // ExpressAddressInfo, not a list.
        map["address"] = address
        return apiService.transferAddress(map)
    }

    /**
     * 获取订单详情
     */
    suspend fun getExpressOrderDetail(willId:Int):ApiResponse<ExpressOrderDetailInfo>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // will_id is the key that identifies the order here, and also in getSfRoute, cancelExp and
        // delExp.
        map["will_id"] = "$willId"
        return apiService.getExpressOrderDetail(map)
    }

    /**
     * 获取快递公司列表
     */
    suspend fun getShipList(): ApiResponse<ArrayList<ExpressCompanyBean>> {
        val map = buildTimeTokenRequestMap()
        // No user id is added; the company list comes from the base map alone.
        return apiService.getShipList(map)
    }

    /**
     * 删除地址
     */
    suspend fun delAddress(addressId:Int):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["address_id"] = "$addressId"
        // Buyer builds delete through delBAddress and other builds through delSAddress. The same
        // address_id key is used in both cases.
        return if (isBuyerApp(appContext)){
            apiService.delBAddress(map)
        }else{
            apiService.delSAddress(map)
        }
    }

    /**
     * 设置默认地址
     */
    suspend fun setSDefaultAddress(addressId:Int):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["address_id"] = "$addressId"
        // Despite the method's name, the buyer app goes to setBDefaultAddress; only other builds
        // reach setSDefaultAddress.
        return if (isBuyerApp(appContext)){
            apiService.setBDefaultAddress(map)
        }else{
            apiService.setSDefaultAddress(map)
        }
    }

    /**
     * 获取优惠券列表
     */
    suspend fun getCouponList():ApiResponse<CouponListBean>{
        // getCouponList returns a CouponListBean, while getMyCouponList returns a list of
        // CouponBean. Both send the same map.
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.getCouponList(map)
    }

    /**
     * 获取速递轨迹
     */
    suspend fun getSfRoute(willId:Int):ApiResponse<OrderWillListBean>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["will_id"] = "$willId"
        return apiService.getSfRoute(map)
    }

    /**
     * 取消订单
     */
    suspend fun cancelExp(willId:Int):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["will_id"] = "$willId"
        return apiService.cancelExp(map)
    }

    /**
     * 删除订单
     */
    suspend fun delExp(willId:Int):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["will_id"] = "$willId"
        return apiService.delExp(map)
    }

    /**
     *获取可用优惠券列表
     */
    suspend fun getMyCouponList() : ApiResponse<ArrayList<CouponBean>> {
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.getMyCouponList(map)
    }

    /**
     * 客户列表
     */
    suspend fun selCustomer(keyword: String, currentpage: Int): ApiResponse<ArrayList<UserSelectBean>> {
        val map = buildTimeTokenRequestMap()
        map["keyword"] = keyword
        // The page size is fixed at 16, so callers choose only the page. Page 3 asks for rows 33
        // to 48 if pages start at 1.
        map["currentpage"] =currentpage.toString()
        map["pagesize"] = 16.toString()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The stored id is sent as admin_id, not user_id, so the lookup runs for the logged-in
        // operator. getCustomerInfo does the same.
        map["admin_id"] = userId
        return apiService.selCustomer(map)
    }

    /**
     * 获取待建快递票详情
     */
    suspend fun getWillInfo(willId:String,orderId:String):ApiResponse<WillDetailInfoBean>{
        val map = buildTimeTokenRequestMap()
        // willId and orderId are already strings and go into the map without conversion or checks.
        map["will_id"] = willId
        map["order_id"] = orderId
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.getWillInfo(map)
    }

    /**
     * 支付
     */
    suspend fun payWill(willId:String,couponId:String):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        map["will_id"] = willId
        // couponId is passed as the caller gives it. The server decides what value means that no
        // coupon is used.
        map["coupon_id"] = couponId
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        return apiService.payWill(map)
    }

    /**
     * 获取默认发件地址
     */
    suspend fun getOneAddr():ApiResponse<ExpressAddressInfo>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // Only the user id is sent, and the server picks which address to return.
        return apiService.getOneAddr(map)
    }

    /**
     * 获取默认收件地址
     */
    suspend fun getOrderAddr(orderId:String):ApiResponse<ExpressAddressInfo>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        // order_id is sent so the server can return the address tied to that order.
        map["order_id"] = orderId
        return apiService.getOrderAddr(map)
    }

    /**
     * 获取客户订单信息
     * mobile: 客户手机号
     */
    suspend fun getCustomerInfo(mobile: String):ApiResponse<UserSelectBean>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["admin_id"] = userId
        // The phone number is sent unformatted, together with the operator's id under admin_id.
        map["mobile"] = mobile
        return apiService.getCustomerInfo(map)
    }

    /**
     * 获取订单可出货历史
     * orderId : 订单id
     */
    suspend fun getOutGoods(orderId:String,willId:String, orderType:Int):ApiResponse<InvoiceGoodsListBean>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["order_id"] = orderId
        // orderType becomes its decimal string; for example, 2 becomes "2".
        map["order_type"] = orderType.toString()
        // getOutGoods also sends will_id, while getOutHis sends the same order fields without it.
        map["will_id"] = willId
        return apiService.getOutGoods(map)
    }

    /**
     * 获取订单可出货历史
     */
    suspend fun getOutHis(orderId:String,orderType:Int):ApiResponse<List<InvoiceGoodsListBean>>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["order_id"] = orderId
        // Unlike getOutGoods, the result is a list of InvoiceGoodsListBean.
        map["order_type"] = orderType.toString()
        return apiService.getOutHis(map)
    }

    /**
     * 生成快递单
     * orderId : 订单id
     * outProduct : 出货商品数据
     */
    suspend fun confirmExp(orderId:String,outProduct:String,orderType:Int):ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["order_id"] = orderId
        map["order_type"] = orderType.toString()
        // outProduct is sent exactly as given, so the caller must already have it in the format
        // the server expects.
        map["out_product"] = outProduct
        return apiService.confirmExp(map)
    }

    /**
     * 设置代付款
     */
    suspend fun setAutoPay():ApiResponse<Any>{
        val map = buildTimeTokenRequestMap()
        val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // Sends no setting value, only the user id, so the server alone decides how the auto-pay
        // setting changes.
        map["user_id"] = userId
        return apiService.setAutoPay(map)
    }
}
