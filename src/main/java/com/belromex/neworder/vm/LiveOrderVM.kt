/*
 * Drives order confirmation, submission and payment: each public method wraps one ServerModel call
 * in a lambda and passes it, with the LiveData field of matching result type, to the base request
 * helper. Screens observe those three fields; the class itself imposes no call order.
 */
package com.belromex.neworder.vm

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductCartBean
import com.belromex.neworder.bean.LiveOrderConfirmBean
import com.belromex.neworder.model.ServerModel

class LiveOrderVM : BaseViewModel() {
    private val model = ServerModel()
    val selCartProLiveData = MutableLiveData<ResultState<LiveOrderConfirmBean>>()
    val commitLiveData =  MutableLiveData<ResultState<Any?>>()
    val payLiveData =  MutableLiveData<ResultState<String?>>()


    /**
     * 选中的购物车商品
     */

    fun getSelCartPro(isCart:Int,list: ArrayList<ProductCartBean>){
        request({model.getSelCartPro(isCart,list)},selCartProLiveData)
    }


    /**
     * Arguments go to ServerModel unchanged; its result type is left open as Any?, so observers of
     * commitLiveData get no typed payload.
     */
    fun commitOrder(saleId: Int,addressId:Int,actId:Int,isPb:Boolean,remark:String){
       request({model.commitOrder(saleId,addressId,actId,isPb,remark)},commitLiveData)
    }

    fun payOrder(saleId: Int,paywayId:Int){
        request({model.payOrder(saleId,paywayId)},payLiveData)
    }
}
