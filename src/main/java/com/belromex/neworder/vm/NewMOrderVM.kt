/*
 * Forwards each order action (product list, submit, edit, load, confirm, pay, finish, cancel) to a
 * ServerModel through request, which delivers every result as a ResultState into that action's own
 * LiveData for the screen to observe. The isProduct flag is the only shared mutable state.
 * setProductType sets it, and it decides whether confirmOrder and confirmPayment call the goods or
 * the business endpoints, so it should be set before either call.
 */
package com.belromex.neworder.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.OrderSmallInfo
import com.belromex.neworder.bean.MOrderInfo
import com.belromex.neworder.bean.OldOrderInfo
import com.belromex.neworder.bean.OrderProductInfo
import com.belromex.neworder.bean.PaymentInfo
import com.belromex.neworder.bean.RequestProductBean
import com.belromex.neworder.model.ServerModel

class NewMOrderVM : BaseViewModel() {

    /**
     * Starts as true, so confirmOrder and confirmPayment use the goods endpoints until
     * setProductType is called with a non-zero type.
     */
    private var isProduct: Boolean = true  // 货品 / 业务   true 货品 ，false 业务
    private val model = ServerModel()
    val orderProductListLiveData = MutableLiveData<ResultState<List<OrderProductInfo>>>()
    /**
     * Filled by both sendOrder and editOrder, so its observer handles results from both submitting
     * and editing without knowing which produced them.
     */
    val sendOrderInfoListLiveData = MutableLiveData<ResultState<OrderSmallInfo>>()
    val orderInfoLiveData = MutableLiveData<ResultState<OldOrderInfo>>()
    val confirmOrderLiveData = MutableLiveData<ResultState<PaymentInfo>>()
    val confirmPayResultLiveData = MutableLiveData<ResultState<String>>()
    val finishOrderResultLiveData = MutableLiveData<ResultState<String>>()
    val getInvalidOrderLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 获取货品列表信息
     */
    fun getProductOrderInfoList(requestProductBeanList: List<RequestProductBean>) {
        request({ model.getProductOrderInfoList(requestProductBeanList) }, orderProductListLiveData)
    }

    /** 提交订单 */
    fun sendOrder(userId: String, orderInfoList: ArrayList<MOrderInfo>, discount: String, smallChange: String, orderDesc: String?) {
        request({ model.sendMOrder(userId, orderInfoList, discount, smallChange, orderDesc)}, sendOrderInfoListLiveData)
    }

    /** 获取订单信息*/
    fun getOrderInfo(userId: String, orderId: String) {
        request({ model.getOrderInfo(userId, orderId) }, orderInfoLiveData)
    }

    /** 编辑订单 */
    fun editOrder(orderId: String, orderInfoList: ArrayList<MOrderInfo>, discount: String, smallChange: String, orderDesc: String?) {
        // Reuses sendOrderInfoListLiveData instead of a separate LiveData, so an edit result
        // reaches the same observer as a new submission.
        request({ model.editMOrder(orderId, orderInfoList, discount, smallChange, orderDesc)}, sendOrderInfoListLiveData)
    }

    /** 确认订单 */
    fun confirmOrder(orderId: String, userId: String, orderDesc: String) {
        request({
            // The current isProduct value chooses the endpoint. For example, after
            // setProductType(1) the business confirm endpoint is called.
            if (isProduct) {
                model.confirmOrder(orderId, userId, orderDesc)
            } else {//业务
                model.confirmBizOrder(orderId, userId, orderDesc)
            }
        }, confirmOrderLiveData)
    }

    /** 确认支付 */
    fun confirmPayment(orderId: String, customDesc: String?) {
        request({
            if (isProduct) {//货品
                model.confirmPayment(orderId, customDesc)
            } else {//业务
                model.confirmBizPayment(orderId, customDesc)
            }
        }, confirmPayResultLiveData)
    }

    /** 完成订单 */
    fun finishOrder(orderId: String) {
        request({ model.finishOrder(orderId) }, finishOrderResultLiveData)
    }

    /** 取消订单 */
    fun getInvalidOrder(orderId: String) {
        request({ model.getInvalidOrder(orderId) }, getInvalidOrderLiveData, true)
    }

    /**
     *  设置货品或者业务下单
     * type： 0 货品  1 业务
     */
    fun setProductType(type: Int = 0) {
        // Only 0 means goods. Any other value, such as 1 or 2, selects business, and calling with
        // no argument resets to goods.
        isProduct = type == 0
    }
}
