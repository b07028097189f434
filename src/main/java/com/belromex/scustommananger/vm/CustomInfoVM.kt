/*
 * Loads one customer's details, saves a label and description for a customer, and switches a list
 * of customers between VIP and normal, each through one ServerModel. Each method hands its model
 * call to request together with the LiveData whose ResultState the screen observes.
 */
package com.belromex.scustommananger.vm

import androidx.lifecycle.MutableLiveData

import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.state.ResultState
import com.belromex.common.bean.CustomInfo
import com.belromex.scustommananger.bean.DeleteCustomerInfo
import com.belromex.scustommananger.model.ServerModel

class CustomInfoVM : BaseViewModel() {
    /**
     * One model instance serves all four calls for the life of this view model.
     */
    private val model = ServerModel()
    //客户信息LiveData
    val customInfoLiveData = MutableLiveData<ResultState<CustomInfo>>()
    //设置客户说明LiveData
    val editCustomResultLiveData = MutableLiveData<ResultState<String?>>()
    //改变vip状态LiveData
    val changeVipStateLiveData = MutableLiveData<ResultState<String?>>()

    /***
     * 获取用户信息
     */
    fun getCustomInfo(customId: String) {
        request(
            {
                model.getCustomInfo(customId)
            },
            customInfoLiveData
        )
    }

    /*** 设置客户备注信息*/
    fun editCustomDesc(customId: String, customLabelName: String, customDesc: String) {
        request(
            {
                model.editCustomDesc(customId, customLabelName, customDesc)
            },
            editCustomResultLiveData
        )
    }

    /***
     * 设置vip用户
     * @param checkedCustomerInfoList List<DeleteCustomerInfo>
     */
    fun setToVip(checkedCustomerInfoList: List<DeleteCustomerInfo>) {
        // Shares changeVipStateLiveData with setToNormalCustomer, so that LiveData alone does not
        // show which of the two calls produced a result.
        request({
            model.setToVip(checkedCustomerInfoList)
        }, changeVipStateLiveData)
    }

    /***
     * 设置普通客户
     * @param checkedCustomerInfoList List<DeleteCustomerInfo>
     */
    fun setToNormalCustomer(checkedCustomerInfoList: List<DeleteCustomerInfo>) {
        request({
            model.setToNormalCustomer(checkedCustomerInfoList)
        }, changeVipStateLiveData)
    }
}
