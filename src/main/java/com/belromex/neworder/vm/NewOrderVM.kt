/*
 * Exposes the order and after-sales calls of ServerModel to the screens. Most methods hand request
 * a model call together with the MutableLiveData of ResultState meant for that call, so results
 * travel through these fields rather than through return values. The only mutable state of its own
 * is isProduct, which setProductType sets and which confirmOrder and confirmPayment read to choose
 * between the product calls and the Biz calls, so the type must be set before either of them runs.
 * Several fields are fed by more than one method, such as sendOrderInfoListLiveData, sendLiveData
 * and orderAddressLiveData.
 */
package com.belromex.neworder.vm

import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.base.network.BaseResponse
import com.belromex.common.bean.CouponBean
import com.belromex.common.bean.OrderSmallInfo
import com.belromex.common.model.UploadFileModel
import com.belromex.neworder.bean.LogisticsInformationBean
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
import com.belromex.neworder.model.ServerModel

class NewOrderVM : BaseViewModel() {

    /**
     * Defaults to true, so confirmOrder and confirmPayment use the product calls until
     * setProductType is called with a non-zero type; after that the flag stays as set for the life
     * of this view model.
     */
    private var isProduct: Boolean = true

    /**
     * Internal rather than private, so other code in the module can reach the same ServerModel
     * instance that the methods below call.
     */
    internal val model = ServerModel()

    val storeCustomerServiceIdLiveData = MutableLiveData<ResultState<String>>()

    /*关闭订单数据更新*/
    val closeLiveData = MutableLiveData<ResultState<Any>>()
    /*催单数据更新*/
    val cfLiveData = MutableLiveData<ResultState<Any>>()

    /*发货数据更新*/
    val sendLiveData = MutableLiveData<ResultState<Any>>()

    /*订单详情数据更新*/
    val orderDetailLiveData = MutableLiveData<ResultState<OrderDetailBean>>()

    /*请求订单商品信息列表返回结果*/
    val orderProductListLiveData = MutableLiveData<ResultState<List<OrderProductInfo>>>()

    /*请求排版配比接口返回*/
    val sendOrderInfoListLiveData = MutableLiveData<ResultState<OrderSmallInfo>>()

    /**编辑订单 查询订单信息返回*/
    val orderInfoLiveData = MutableLiveData<ResultState<OldOrderInfo>>()

    /*请求确认订单信息返回结果*/
    val confirmOrderLiveData = MutableLiveData<ResultState<PaymentInfo>>()

    /*确认打款信息返回结果*/
    val confirmPayResultLiveData = MutableLiveData<ResultState<String>>()

    /*请求完结订单返回*/
    val finishOrderResultLiveData = MutableLiveData<ResultState<String>>()

    /*获取失效订单信息返回*/
    val getInvalidOrderLiveData = MutableLiveData<ResultState<String>>()

    //获取新版订单列表
    val historyOrderListLiveData = MutableLiveData<ResultState<List<NewSOrderBean>>>()
    /**
     * Receives the same getNewSOrder results as historyOrderListLiveData but from
     * getMoreNewUserOrder, so a first load and a further page arrive on separate streams.
     */
    val moreHistoryOrderListLiveData = MutableLiveData<ResultState<List<NewSOrderBean>>>()

    //    查询优惠券列表
    val couponListLiveData = MutableLiveData<ResultState<MutableList<CouponBean>>>()

    /*获取申请详情*/
    val detailLiveData = MutableLiveData<ResultState<SaleAfterDetailBean>>()

    /**
     * Fed by recGoods, which calls bRecGoods with an Int id; aRecGoods writes aRecLiveData
     * instead.
     */
    val recLiveData = MutableLiveData<ResultState<Any>>()

    //商家申请列表
    val applyListLiveData = MutableLiveData<ResultState<ArrayList<SaleApplySaleBean>>>()

    //退款退货已出商品列表
    val outGoodsLiveData = MutableLiveData<ResultState<MutableList<ShipSBean>>>()

    //换货未出库商品列表
    val notOutGoodsLiveData = MutableLiveData<ResultState<NotOutShipSBean>>()

    //同意申请
    val agreeSaleLiveData = MutableLiveData<ResultState<Any>>()

    //申请换货回寄
    val sendBackLiveData = MutableLiveData<ResultState<Any>>()

    //重新发货
    val sendOutLiveData = MutableLiveData<ResultState<Any>>()

    //填写快递信息（退货）
    val outLiveData = MutableLiveData<ResultState<Any>>()

    //协商记录
    val negotiateLiveData = MutableLiveData<ResultState<MutableList<NegotiateBean>>>()

    //撤销申请
    val cancelApplyLiveData = MutableLiveData<ResultState<Any>>()
    //商家收货
    val aRecLiveData = MutableLiveData<ResultState<Any>>()

    //查询快递路由
    val expRouteLiveData = MutableLiveData<ResultState<LogisticsInformationBean>>()
    //图片上传
    internal val uploadFileModel = UploadFileModel()
    //拒绝申请
    val refuseLiveData = MutableLiveData<String>()

    //可退款商品列表（多快递）
    val selOutProductLiveData = MutableLiveData<ResultState<MutableList<ShipOut>>>()
    //退款（多快递）
    val applyRefundLiveData = MutableLiveData<ResultState<Any>>()
    //退款-获取申请详情
    val refundDetailLiveData = MutableLiveData<ResultState<RefundDetailBean>>()

    //订单退货地址
    val orderAddressLiveData = MutableLiveData<ResultState<SaleAddress>>()

    //编辑快递
    val editShipLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * 多商品排版接口
     */
    fun getProductOrderInfoList(requestProductBeanList: List<RequestProductBean>) {
        // Sends the whole product list in one call, and the per-product results come back as a
        // single list.
        request({
            model.getProductOrderInfoList(requestProductBeanList)
        }, orderProductListLiveData)
    }

    /**
     * 商品、卡券 排版配比接口
     */
    fun sendOrder(userId: String, orderInfoList: ArrayList<OrderInfo>, discount: String, smallChange: String, orderDesc: String?) {
        // Shares sendOrderInfoListLiveData with editOrder, so an observer of that field cannot
        // tell a new order from an edited one by the field alone.
        request({
            model.sendOrder(userId, orderInfoList, discount, smallChange, orderDesc)
        }, sendOrderInfoListLiveData)
    }

    /**
     *编辑订单 查询订单信息
     */
    fun getOrderInfo(userId: String, orderId: String) {
        request({
            model.getOrderInfo(userId, orderId)
        }, orderInfoLiveData)
    }

    //编辑订单
    fun editOrder(orderId: String, orderInfoList: ArrayList<OrderInfo>, discount: String, smallChange: String, orderDesc: String?) {
        // Unlike sendOrder it is keyed by orderId and takes no userId, but its result lands in the
        // same sendOrderInfoListLiveData.
        request({
            model.editOrder(orderId, orderInfoList, discount, smallChange, orderDesc)
        }, sendOrderInfoListLiveData)
    }

    //提交订单
    fun confirmOrder(orderId: String, userId: String, orderDesc: String) {
        // The isProduct check sits inside the block, so the branch follows the flag as it stands
        // when the block runs: after setProductType(1) the order goes to confirmBizOrder.
        request({
            if (isProduct) {
                model.confirmOrder(orderId, userId, orderDesc)
            } else {
                model.confirmBizOrder(orderId, userId, orderDesc)
            }
        }, confirmOrderLiveData)
    }

    /**
     * 确认打款接口
     */
    fun confirmPayment(orderId: String, customDesc: String?) {
        // Same flag choice as confirmOrder, so both steps of one order use the same kind of call
        // as long as isProduct is not changed between them.
        request({
            if (isProduct) {
                model.confirmPayment(orderId, customDesc)
            } else {
                model.confirmBizPayment(orderId, customDesc)
            }
        }, confirmPayResultLiveData)
    }

    fun finishOrder(orderId: String) {
        request({
            model.finishOrder(orderId)
        }, finishOrderResultLiveData)
    }

    /**
     * 获取失效订单信息
     */
    fun getInvalidOrder(orderId: String) {
        request({
            model.getInvalidOrder(orderId)
        }, getInvalidOrderLiveData, true)
    }

    /**
     * 设置数据类型
     * 0 商品 ， 1，卡券
     */
    fun setProductType(type: Int = 0) {
        // Any value other than 0 clears isProduct: 0 gives true, while 1, 2 or -1 all give false
        // and so pick the Biz calls. Calling it with no argument resets to the product calls.
        isProduct = type == 0
    }

    /**
     * 获取商家C端客服Id
     * @param shopId 商家ID
     */
    fun getStoreCustomerServiceId(shopId: String) {
        request({
            model.getStoreCustomerServiceId(shopId)
        }, storeCustomerServiceIdLiveData)
    }


    /**
     * Null start or end dates become empty strings before reaching getNewSOrder; for example,
     * startDate null with a given endDate sends an empty start and that end. currentPage is passed
     * unchanged.
     */
    fun getNewUserOrder(
        shopId: String,
        stateId: String,
        currentPage: Int,
        startDate: String?,
        endDate: String?
    ) {
        request({
            model.getNewSOrder(
                shopId,
                stateId,
                currentPage,
                startDate ?: "",
                endDate ?: ""
            )
        }, historyOrderListLiveData)
    }


    /**
     * Makes the same request as getNewUserOrder and differs only in the target LiveData, so the
     * page number alone decides which page is fetched.
     */
    fun getMoreNewUserOrder(
        shopId: String,
        stateId: String,
        currentPage: Int,
        startDate: String?,
        endDate: String?
    ) {
        request({
            model.getNewSOrder(
                shopId,
                stateId,
                currentPage,
                startDate ?: "",
                endDate ?: ""
            )
        }, moreHistoryOrderListLiveData)
    }


    fun getOrderDetail(orderId: String) {
        request({
            model.getOrderDetail(orderId)
        }, orderDetailLiveData)
    }

    /**
     * 关闭订单
     */
    fun closeOrder(orderId: String) {
        request({
            model.closeOrder(orderId = orderId)
        }, closeLiveData)
    }

    /**
     * 催单
     */
    fun promptOrder(orderId: String) {
        request({
            model.promptOrder(orderId = orderId)
        }, cfLiveData)
    }


    /**
     * Both sendGoods overloads feed sendLiveData; this one calls the model without a remark
     * argument.
     */
    fun sendGoods(orderId: String) {
        request({
            model.sendGoods(orderId = orderId)
        }, sendLiveData)
    }

    fun sendGoods(orderId: String, remark: String) {
        request({
            model.sendGoods(orderId = orderId, remark = remark)
        }, sendLiveData)
    }

    /**
     * proMoney stays a String, so any formatting of the amount happens before this call.
     */
    fun getUserCoupon(proMoney: String) {
        request({
            model.getUserCoupon(
                proMoney
            )
        }, couponListLiveData)
    }

    fun getApplyInfo(applyId: String) {
        request({
            model.getApplyInfo(
                applyId = applyId
            )
        }, detailLiveData)
    }

    /**
     * Takes applyId as an Int, while aRecGoods, cancelApply and the other after-sales calls here
     * take it as a String.
     */
    fun recGoods(applyId: Int) {
        request({
            model.bRecGoods(
                applyId
            )
        }, recLiveData)
    }

    /**
     * Despite its name, it calls shopApplyList, passing page straight through.
     */
    fun userApplyList(page: Int) {
        request({
            model.shopApplyList(
                page
            )
        }, applyListLiveData)
    }

    //退款退货已出商品列表
    fun outGoodsList(orderId: String) {
        request({
            model.outGoodsList(
                orderId
            )
        }, outGoodsLiveData)
    }

    //未出库商品列表
    fun notOutGoods(orderId: String) {
        request({
            model.notOutGoods(
                orderId
            )
        }, notOutGoodsLiveData)
    }


    //同意申请
    fun agreeApply(applyId: String, addressId: String) {
        // addressId is sent together with applyId in one call, so an address has to be chosen
        // before agreeing.
        request({
            model.agreeApply(
                applyId, addressId
            )
        }, agreeSaleLiveData)
    }

    //拒绝申请
    fun refuseApply(applyId: String, content: String, selectPicList: List<LocalMedia>?) {
        // Uses the four-part form of request. The block invokes a RefuseApplyBlock built from this
        // view model, the picture list, applyId and content, and casts its result to
        // BaseResponse<Any>. Success goes to the second lambda and errors to
        // RefuseApplyErrorHandler, and the last two arguments pass a flag and the progress text. A
        // null selectPicList is handed on as it is.
        request(
            {
                //先上传图片，再提交拒绝原因
                RefuseApplyBlock(this, selectPicList, applyId, content)() as BaseResponse<Any>
            },
            {
                // A value is posted only on success, and refuseLiveData holds a plain String
                // rather than a ResultState. Observers therefore get a completion signal with no
                // loading or error states, and failures are left to RefuseApplyErrorHandler.
                refuseLiveData.postValue("")
            },
            RefuseApplyErrorHandler, true, "正在提交拒绝原因..."
        )
    }

    //商家发货
    fun sendBack(applyId: String, shipId: String, expNo: String) {
        // sendBack and sendOut take the same three Strings but call different model methods and
        // feed different LiveData, so swapping them reaches the wrong call without a compile
        // error.
        request({
            model.sendBack(
                applyId, shipId, expNo
            )
        }, sendBackLiveData)
    }

    //商家发货
    fun sendOut(applyId: String, shipId: String, expNo: String) {
        request({
            model.sendOut(
                applyId, shipId, expNo
            )
        }, sendOutLiveData)
    }

    //商家确认已出库
    fun expGoods(outProduct: String, shipId: String, expNo: String, orderId: String) {
        // outProduct is sent as one String together with orderId, and the result goes to
        // outLiveData.
        request({
            model.expGoods(
                outProduct, shipId, expNo, orderId
            )
        }, outLiveData)
    }

    /**
     * Calls applyHis, and the negotiation records come back as a mutable list.
     */
    fun getNegotiateList(applyId: String) {
        request({
            model.applyHis(
                applyId
            )
        }, negotiateLiveData)
    }

    fun cancelApply(applyId: String) {
        request({
            model.cancelApply(
                applyId
            )
        }, cancelApplyLiveData)
    }

    fun aRecGoods(applyId: String) {
        request({
            model.aRecGoods(
                applyId
            )
        }, aRecLiveData)
    }

    fun getExpRoute(shipId: String, expNo: String) {
        request({
            model.getExpRoute(
                shipId, expNo
            )
        }, expRouteLiveData)
    }

    fun selOutProduct(orderId: String) {
        request({
            model.selOutProduct(
                orderId
            )
        }, selOutProductLiveData)
    }

    /**
     * goodsInfo is sent as one String, so any encoding of the chosen products happens before this
     * call.
     */
    fun applyRefund(orderId: String, goodsInfo: String) {
        request({
            model.applyRefund(
                orderId, goodsInfo
            )
        }, applyRefundLiveData)
    }

    fun getRefundDetail(orderId: String, applyId: String) {
        request({
            model.getRefundDetail(
                orderId, applyId
            )
        }, refundDetailLiveData)
    }

    /**
     * Shares orderAddressLiveData with getOneAddr, so observers of that field see whichever of the
     * two last delivered a result.
     */
    fun getOrderAddr(orderId: String) {
        request({
            model.getOrderAddr(
                orderId
            )
        }, orderAddressLiveData)
    }

    /**
     * Takes no order id and feeds the same orderAddressLiveData as getOrderAddr.
     */
    fun getOneAddr() {
        request({
            model.getOneAddr()
        }, orderAddressLiveData)
    }

    /**
     * All ids and isMerch are Ints and go to editExpAddr in this order; only expNo is a String.
     */
    fun editShip(
        applyId: Int,
        shipId: Int,
        willId: Int,
        isMerch: Int,
        expNo: String
    ) {
        request({
            model.editExpAddr(applyId, shipId, willId, isMerch, expNo)
        }, editShipLiveData)
    }
}
