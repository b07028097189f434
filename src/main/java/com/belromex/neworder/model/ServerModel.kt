/*
 * Each order, shop, coupon, after-sale and delivery request becomes a suspend function here that
 * fills a string-keyed parameter map and passes it to one ApiService instance. Every method starts
 * from buildTimeTokenRequestMap(), then adds its own keys. Most of them add the id stored in
 * MmkvHelper under "userId", sent as admin_id, user_id or member_id depending on the endpoint.
 * List arguments are turned into JSON strings with Gson before going into the map. A few methods
 * pick an endpoint or a key set from an argument, the stored "userType" or isSupplierApp; the rest
 * return the service's ApiResponse unchanged. Apart from the service instance no state is kept
 * between calls, so the methods can be called in any order.
 */
package com.belromex.neworder.model

import com.google.gson.Gson
import com.belromex.base.base.getAppContext
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.bean.ApiResponse
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.OrderSmallInfo
import com.belromex.common.bean.ProductCartBean
import com.belromex.common.model.BaseModel
import com.belromex.common.network.getRetrofitManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.neworder.bean.CustomerShopBean
import com.belromex.neworder.bean.HistoryOrderInfo
import com.belromex.neworder.bean.LiveOrderConfirmBean
import com.belromex.neworder.bean.LogisticsInformationBean
import com.belromex.neworder.bean.MOrderInfo
import com.belromex.neworder.bean.NegotiateBean
import com.belromex.neworder.bean.NewSOrderBean
import com.belromex.neworder.bean.NotOutShipSBean
import com.belromex.neworder.bean.OldOrderInfo
import com.belromex.neworder.bean.OrderDetailBean
import com.belromex.neworder.bean.OrderInfo
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.neworder.bean.PaymentInfo
import com.belromex.neworder.bean.RefundDetailBean
import com.belromex.neworder.bean.RequestProductBean
import com.belromex.neworder.bean.SaleAddress
import com.belromex.neworder.bean.SaleAfterDetailBean
import com.belromex.neworder.bean.SaleApplySaleBean
import com.belromex.neworder.bean.ShipOut
import com.belromex.neworder.bean.ShipSBean
import com.belromex.neworder.bean.ShopCustomeBean

class ServerModel : BaseModel() {
    /**
     * Created once per ServerModel from the shared retrofit manager, and every method below sends
     * its request through this single instance.
     */
    private val apiService = getRetrofitManager().create(ApiService::class.java)

    suspend fun getProductOrderInfoList(requestProductBeanList: List<RequestProductBean>?): ApiResponse<List<OrderProductInfo>> {
        val map = buildTimeTokenRequestMap()
        // The stored id is looked up on every call rather than kept in this class, so a change to
        // the stored userId takes effect on the next request.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The whole list goes out as one JSON array string under product_ids; Gson writes a null
        // list as the text null, so the key is sent even then.
        map["product_ids"] =Gson().toJson(requestProductBeanList)
        return apiService.getProductOrderInfoList(map)
    }

    /**
     * Builds a new order for the customer given by userId, acting as the stored admin id. discount
     * and smallChange are passed through as strings under discount_rate and reduced_price with no
     * parsing, so their number format is set by the caller.
     */
    suspend fun sendOrder(userId:String, orderInfoList: ArrayList<OrderInfo>?, discount:String , smallChange:String, orderDesc:String? ): ApiResponse<OrderSmallInfo> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["order_product"] =Gson().toJson(orderInfoList)
        map["discount_rate"] = discount
        map["reduced_price"] = smallChange
        // order_desc is added only when non-null, so a null description leaves the key out while
        // an empty string is still sent.
        if (orderDesc!=null){
            map["order_desc"] = orderDesc
        }
        return apiService.sendOrder(map)
    }

    /**
     * Same key set as sendOrder but serializes MOrderInfo items and posts to the same sendOrder
     * endpoint, so only the JSON shape of order_product differs between the two.
     */
    suspend fun sendMOrder(userId:String, orderInfoList: ArrayList<MOrderInfo>?, discount:String , smallChange:String, orderDesc:String? ): ApiResponse<OrderSmallInfo> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["user_id"] = userId
        map["order_product"] =Gson().toJson(orderInfoList)
        map["discount_rate"] = discount
        map["reduced_price"] = smallChange
        if (orderDesc!=null){
            map["order_desc"] = orderDesc
        }
        return apiService.sendOrder(map)
    }

    /**
     * Unlike most methods here, no stored id is added; the user id comes only from the argument,
     * so the caller decides whose order is read.
     */
    suspend fun getOrderInfo(userId: String, orderId: String): ApiResponse<OldOrderInfo> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = userId
        map["order_id"] = orderId
        return apiService.getOrderInfo(map)
    }

    /**
     * Same two keys as getOrderInfo; only the endpoint differs.
     */
    suspend fun getBizOrderInfo(userId: String, orderId: String): ApiResponse<OldOrderInfo> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = userId
        map["order_id"] = orderId
        return apiService.getBizOrderInfo(map)
    }

    /**
     * Mirrors sendOrder, but order_id takes the place of user_id so an existing order is changed,
     * and the same null rule applies to orderDesc.
     */
    suspend fun editOrder(orderId:String, orderInfoList: ArrayList<OrderInfo>?, discount:String , smallChange:String, orderDesc:String? ): ApiResponse<OrderSmallInfo> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] = orderId
        map["order_product"] =Gson().toJson(orderInfoList)
        map["discount_rate"] = discount
        map["reduced_price"] = smallChange
        if (orderDesc!=null){
            map["order_desc"] = orderDesc
        }
        return apiService.editOrder(map)
    }

    /**
     * MOrderInfo variant of editOrder, posted to the same editOrder endpoint.
     */
    suspend fun editMOrder(orderId:String, orderInfoList: ArrayList<MOrderInfo>?, discount:String , smallChange:String, orderDesc:String? ): ApiResponse<OrderSmallInfo> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] = orderId
        map["order_product"] =Gson().toJson(orderInfoList)
        map["discount_rate"] = discount
        map["reduced_price"] = smallChange
        if (orderDesc!=null){
            map["order_desc"] = orderDesc
        }
        return apiService.editOrder(map)
    }

    /**
     * orderDesc is non-null here and is always sent as remark, unlike confirmPayment, where the
     * remark is optional.
     */
    suspend fun confirmOrder(orderId:String,userId:String, orderDesc:String): ApiResponse<PaymentInfo> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = userId
        map["order_id"] = orderId
        map["remark"] = orderDesc
        return apiService.confirmOrder(map)
    }

    /**
     * Biz endpoint counterpart of confirmOrder, built with the same three keys.
     */
    suspend fun confirmBizOrder(orderId:String,userId:String, orderDesc:String): ApiResponse<PaymentInfo> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = userId
        map["order_id"] = orderId
        map["remark"] = orderDesc
        return apiService.confirmBizOrder(map)
    }


    suspend fun getHistoryOrderList(
        category: Int,
        userId: String,
        shopId: String,
        currentPage: Int,
        pageSize: Int,
        startDate: String,
        endDate: String,
        stateId: String
    ): ApiResponse<List<HistoryOrderInfo>> {
        // The id keys depend on the stored userType and on category; the paging, date, state and
        // shop keys set after the when block are the same in every branch.
        val map = buildTimeTokenRequestMap()
        // A userType other than "0", "1" or "3", or none at all, matches no branch, so no id key
        // is sent. Example: userType "1" with category 0 sends admin_id as the stored id and
        // member_id as the userId argument; the same user with category 1 sends only user_id as
        // the stored id and ignores userId.
        when (MmkvHelper.getInstance().getObject("userType", String::class.java)) {
            "0" -> {
                map["member_id"] =  MmkvHelper.getInstance().getObject("userId", String::class.java)
            }
            "1" -> {
                if (category == 0) {//销售订单
                    map["admin_id"] =  MmkvHelper.getInstance().getObject("userId", String::class.java)
                    map["member_id"] = userId
                } else {//下单
                    map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
                }
            }
            "3" -> {
                map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
            }
        }
        map["state_id"] = stateId
        map["shop_id"] = shopId
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = pageSize.toString()
        map["start_date"] = startDate
        map["end_date"] = endDate
        //供应商app的下单记录走Biz接口
        return if (category==1&&isSupplierApp(getAppContext())){
            apiService.getBizHistoryOrderList(map)
        }else{
            apiService.getHistoryOrderList(map)
        }
    }

    suspend fun confirmPayment(orderId: String,customDesc:String?): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        // Here the stored id is sent as user_id, and customDesc is attached as remark only when it
        // is non-null.
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] =orderId
        if (customDesc!=null){
            map["remark"] = customDesc
        }
        return apiService.confirmPayment(map)
    }

    /**
     * Biz counterpart of confirmPayment with identical map construction.
     */
    suspend fun confirmBizPayment(orderId: String,customDesc:String?): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] =orderId
        if (customDesc!=null){
            map["remark"] = customDesc
        }
        return apiService.confirmBizPayment(map)
    }

    suspend fun finishOrder(orderId: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        // Only the stored id as admin_id and the order id are sent; the reply body is a plain
        // string.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] =orderId
        return apiService.finishOrder(map)
    }


    //客户店铺列表
    suspend fun getShopCustomer(
        shop_id: String,
        grade_id: String,
        keyword: String,
        currentpage: Int,
        pagesize: Int = 15
    ): ApiResponse<List<ShopCustomeBean>> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["shop_id"] = shop_id
        map["grade_id"] = grade_id
        map["keyword"] = keyword
        map["currentpage"] = currentpage.toString()
        // pagesize defaults to 15 here, while the other paged calls in this class fix it at 16, so
        // page boundaries differ between them.
        map["pagesize"] = pagesize.toString()
        return apiService.getShopCustomer(map)
    }

    //买家店铺列表
    suspend fun getCustomerShop(keyword: String, currentpage: Int,isMaterial:Boolean): ApiResponse<List<CustomerShopBean>> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["keyword"] = keyword
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 16.toString()
        // Page size is fixed at 16; isMaterial only chooses getMatShop or getCustomerShop, and the
        // parameters are the same for both.
        return if (isMaterial){
            apiService.getMatShop(map)
        }else{
            apiService.getCustomerShop(map)
        }

    }

    //标记无效订单
    suspend fun getInvalidOrder(order_id: String): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] = order_id
        return apiService.getInvalidOrder(map)
    }


    //最近订单-已结算订单————订单
    suspend fun getOrderList(
        orderType: Int,
        shopId: String,
        otherId: String,
        currentPage: Int, startDate: String, endDate: String, stateId: String
    ): ApiResponse<List<HistoryOrderInfo>> {
        val map = buildTimeTokenRequestMap()
        // Keys shared by every order type are set first; the when below then adds id keys, picks
        // the endpoint and returns that call's result directly.
        map["state_id"] = stateId
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = 16.toString()
        map["start_date"] = startDate
        map["end_date"] = endDate
        // Types 0 and 2 send the stored id as user_id with shop_id and face_id; types 1 and 3 send
        // it as admin_id with face_id only, and shopId is not sent. Example: orderType 1 with
        // otherId "42" gives admin_id, face_id=42 and the shared keys, posted to
        // getSupplySellOrder.
        return when (orderType) {
            0 -> {
                map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
                map["shop_id"] = shopId
                map["face_id"] = otherId
                apiService.getUserOrder(map)
            }
            1 -> {
                map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
                map["face_id"] = otherId
                apiService.getSupplySellOrder(map)
            }
            2 -> {
                map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
                map["shop_id"] = shopId
                map["face_id"] = otherId
                apiService.getSupplyBuyOrder(map)
            }
            3 -> {
                map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
                map["face_id"] = otherId
                apiService.getMianLiaoOrder(map)

            }
            else -> {
                // Any other orderType reaches getUserOrder with only the shared state, paging and
                // date keys and no id keys.
                apiService.getUserOrder(map)
            }
        }
    }


    //直播——————我的订单——结算（判断该产品是否可售）
    suspend fun getSelCartPro(
        isCart: Int,
        list: ArrayList<ProductCartBean>?
    ): ApiResponse<LiveOrderConfirmBean> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // isCart goes out as decimal text and the cart list as a JSON string under pro_info; as
        // above, a null list becomes the text null.
        map["is_cart"] = isCart.toString()
        map["pro_info"] = Gson().toJson(list)
        return apiService.getSelCartPro(map)
    }

    //提交订单
    suspend fun commitOrder(
        saleId: Int, addressId: Int, actId: Int, isPb: Boolean, remark: String
    ): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["sale_id"] = saleId.toString()
        map["address_id"] = addressId.toString()
        map["remark"] = remark
        // The map holds only strings, so the Boolean isPb is encoded as "1" or "0".
        map["is_pb"] = if (isPb) "1" else "0"
        map["act_id"] = actId.toString()
        return apiService.commitOrder(map)
    }


    //订单支付
    suspend fun payOrder(saleId: Int, paywayId: Int): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["sale_id"] = saleId.toString()
        // saleId and paywayId arrive as Ints and are converted to decimal text, with no range
        // check in this method.
        map["payway_id"] = paywayId.toString()
        return apiService.payOrder(map)
    }

    //分销订单列表
    suspend fun getNewSOrder(
        shopId: String?,stateId:String, currentPage: Int, startDate: String, endDate: String
    ): ApiResponse<List<NewSOrderBean>> {
        val map = buildTimeTokenRequestMap()
        map["state_id"] =stateId
        map["start_date"] = startDate
        map["end_date"] = endDate
        // face_id is left out when shopId is null, empty or the literal text "null", so all three
        // of these inputs produce the same request without that key.
        if (!shopId.isNullOrEmpty()&&shopId!="null"){
            map["face_id"] = shopId
        }
        map["currentpage"] = currentPage.toString()
        map["pagesize"] = 16.toString()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getNewSOrder(map)
    }

    //订单详情
    suspend fun getOrderDetail(orderId: String): ApiResponse<OrderDetailBean> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The order id and the stored id as user_id are the only keys added to the base map.
        return apiService.getOrderDetail(map)
    }

    //获取店铺客服信息记录表id
    suspend fun getStoreCustomerServiceId(
        shopId: String
    ): ApiResponse<String> {
        val map = buildTimeTokenRequestMap()
        map["shop_id"] = shopId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getStoreCustomerServiceId(map)
    }
    //关闭订单
    suspend fun closeOrder( orderId: String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.closeOrder(map)
    }
    //提醒订单
    suspend fun promptOrder( orderId: String): ApiResponse<Any> {
        // Same two keys as closeOrder; only the endpoint differs.
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.promptOrder(map)
    }
    //发货
    suspend fun sendGoods(orderId: String): ApiResponse<Any> {
        // Overload without a remark; both sendGoods overloads call the same endpoint, and this one
        // simply leaves out the remark key.
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.sendGoods(map)
    }

    //发货——备注
    suspend fun sendGoods(orderId: String,remark:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["remark"] = remark
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.sendGoods(map)
    }

    //获取用户优惠卷
    suspend fun getUserCoupon( proMoney: String): ApiResponse<List<CouponBean>> {
        val map = buildTimeTokenRequestMap()
        // proMoney is passed through as the caller's string, with no parsing or rounding here.
        map["pro_money"] = proMoney
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getUserCoupon(map)
    }
    //售后详情
    suspend fun getApplyInfo( applyId: String): ApiResponse<SaleAfterDetailBean> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getApplyInfo(map)
    }

    //买家确认收货
    suspend fun bRecGoods( applyId: Int): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        // applyId is an Int here while the other apply-id methods take a String, so it is
        // converted to text before sending.
        map["apply_id"] = applyId.toString()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.bRecGoods(map)
    }

    //通过商户列表
    suspend fun shopApplyList(currentpage: Int): ApiResponse<ArrayList<SaleApplySaleBean>> {
        val map = buildTimeTokenRequestMap()
        // state_id is fixed to "0" and page size to 16, so only the page number changes from one
        // call to the next.
        map["state_id"] = "0"
        map["currentpage"] = currentpage.toString()
        map["pagesize"] = 16.toString()
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.shopApplyList(map)
    }

    //售后确认发货——物流列表
    suspend fun outGoodsList( orderId: String): ApiResponse<List<ShipSBean>> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.outGoodsList(map)
    }
    //售后确认发货——不需要物流，自己送货上门
    suspend fun notOutGoods( orderId: String): ApiResponse<NotOutShipSBean> {
        // Same two keys as outGoodsList; the two differ only in endpoint and response type.
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.notOutGoods(map)
    }
    //同意申请
    suspend fun agreeApply( applyId: String,addrId:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["addr_id"] = addrId
        // The stored id is sent as admin_id here, whereas cancelApply and sendBack send it as
        // user_id.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.agreeApply(map)
    }
    //拒绝申请
    suspend fun refuseApply( applyId: String,content:String,pics:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["content"] = content
        // pics must already be a single string; it is sent unchanged under proof_pics.
        map["proof_pics"] = pics
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.refuseApply(map)
    }
    //商家退货填写物流
    suspend fun sendBack( applyId: String,shipId:String,expNo:String): ApiResponse<Any> {
        // Same keys as sendOut, except that the stored id goes under user_id instead of admin_id.
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["ship_id"] = shipId
        map["exp_no"] = expNo
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.sendBack(map)
    }
    //买家确认发货
    suspend fun sendOut( applyId: String,shipId:String,expNo:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["ship_id"] = shipId
        map["exp_no"] = expNo
        // Mirror of sendBack; here the stored id is sent as admin_id.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.sendOut(map)
    }

    //系统下单
    suspend fun expGoods( outProduct:String,shipId:String,expNo:String,orderId:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        // outProduct is an already-encoded string placed directly under out_product, unlike the
        // list-taking methods above that run Gson themselves.
        map["out_product"] = outProduct
        map["ship_id"] = shipId
        map["order_id"] = orderId
        map["exp_no"] = expNo
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.expGoods(map)
    }

    //议价记录
    suspend fun applyHis( applyId: String): ApiResponse<List<NegotiateBean>> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.applyHis(map)
    }

    //买家撤销申请
    suspend fun cancelApply( applyId: String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.cancelApply(map)
    }
    //系统确认收货
    suspend fun aRecGoods( applyId: String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["apply_id"] = applyId
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.aRecGoods(map)
    }
    //物流路由
    suspend fun getExpRoute( shipId: String,expNo:String): ApiResponse<LogisticsInformationBean> {
        val map = buildTimeTokenRequestMap()
        // Both shipId and expNo are sent exactly as given; neither is checked for emptiness here.
        map["ship_id"] = shipId
        map["exp_no"] = expNo
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getExpRoute(map)
    }
    //已发货商品
    suspend fun selOutProduct( orderId: String): ApiResponse<List<ShipOut>> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.selOutProduct(map)
    }
    //申请售后
    suspend fun applyRefund( orderId: String,goodsInfo:String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["order_id"] = orderId
        // goodsInfo is put in unchanged under goods_info, so the caller must pass the string
        // already in its final form.
        map["goods_info"] = goodsInfo
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.applyRefund(map)
    }
    //退单信息
    suspend fun getRefundDetail( orderId: String?,applyId:String?): ApiResponse<RefundDetailBean> {
        val map = buildTimeTokenRequestMap()
        // Each id is added only when it is non-empty and not the text "null", so a lookup can use
        // the order id, the apply id or both. With neither, user_id is the only key added to the
        // base map.
        if (!orderId.isNullOrEmpty()&&orderId!="null"){
            map["order_id"] = orderId
        }
        if (!applyId.isNullOrEmpty()&&applyId!="null"){
            map["apply_id"] = applyId
        }
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getRefundDetail(map)
    }
    //获取订单收货地址
    suspend fun getOrderAddr( orderId: String): ApiResponse<SaleAddress> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        map["order_id"] = orderId
        return apiService.getOrderAddr(map)
    }
    //地址详情
    suspend fun getOneAddr(): ApiResponse<SaleAddress> {
        val map = buildTimeTokenRequestMap()
        // Takes no arguments; the stored id under admin_id is the only key that varies with the
        // caller.
        map["admin_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        return apiService.getOneAddr(map)
    }
    //修改自提收货地址
    suspend fun editExpAddr(applyId:Int,shipId:Int,willId:Int, isMerch:Int,expNo: String): ApiResponse<Any> {
        val map = buildTimeTokenRequestMap()
        map["user_id"] = MmkvHelper.getInstance().getObject("userId", String::class.java)
        // The four Int arguments are converted to decimal text, so isMerch is sent as whatever
        // number the caller passes, not as the "1"/"0" pair that commitOrder derives from a
        // Boolean.
        map["will_id"] = willId.toString()
        map["apply_id"] = applyId.toString()
        map["is_merch"] = isMerch.toString()
        map["ship_id"] = shipId.toString()
        map["exp_no"] = expNo.toString()
        return apiService.editExpAddr(map)
    }


}
