/*
 * Holds the customer-management screen's state as LiveData and fills it from ServerModel calls. A
 * first-page fetch writes that type's count and list. A load-more fetch writes a separate "more"
 * LiveData, so the screen can tell replacing a list from appending to it. Type 1 goes to the
 * normal-customer fields, 2 to the VIP fields and any other value to the all-customers fields.
 * Deleting, setting VIP and cancelling VIP all report into one shared result LiveData.
 */
package com.belromex.scustommananger.vm

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.request
import com.belromex.base.ext.requestNoCheck
import com.belromex.base.state.ResultState
import com.belromex.common.bean.CustomInfo
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.scustommananger.bean.DeleteCustomerInfo
import com.belromex.scustommananger.model.ServerModel
import androidx.lifecycle.MutableLiveData

class SCustomManagerMainVM : BaseViewModel() {

    /**
     * Single ServerModel instance used by every request method below.
     */
    private val model = ServerModel()

    //普通客户总数
    val customNumLiveData = MutableLiveData<Int>()

    //VIP客户总数
    val vipCustomNumLiveData = MutableLiveData<Int>()

    //普通客户列表
    val customInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //VIP客户列表
    val vipCustomInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //全部客户列表
    val allCustomInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //加载更多 普通客户列表
    val moreCustomInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //加载更多 VIP客户列表
    val moreVipCustomInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //加载更多 全部的客户列表
    val moreAllCustomInfoListLiveData = MutableLiveData<List<CustomInfo>>()

    //当前是否为编辑模式
    val isEditModLiveData = MutableLiveData<Boolean>()

    //是否需要重新加载数据
    val reloadDataLiveData = MutableLiveData<Boolean>()

    //客户管理子模块信息
    val customRuleInfoLiveData = MutableLiveData<ModuleAuthInfo.CustomerMag.SubModule>()

    //编辑客户的操作状态：删除、设置VIP、取消VIP
    val editCustomerResultLiveData = MutableLiveData<ResultState<String>>()


    /**
     * 获取客户列表数据
     */
    fun getCustomList(customType: Int, keyword: String, currentPage: Int) {
        // Asks for page currentPage with a fixed page size of 16, so a caller computing offsets
        // must assume 16 items per page.
        requestNoCheck(
            block = { model.getCustomList(customType, keyword, currentPage, 16) },
            success = {
                if (it.responseCode == 1) {
                    // Reached only when responseCode is 1; any other code shows responseMsg as a
                    // toast and leaves every LiveData unchanged.
                    when (customType) {
                        1 -> {
                            customNumLiveData.value = it.record_count
                            customInfoListLiveData.value = it.responseData
                        }
                        2 -> {
                            vipCustomNumLiveData.value = it.record_count
                            vipCustomInfoListLiveData.value = it.responseData
                        }
                        else -> {
                            // The all-customers branch sets only the list: no count LiveData
                            // exists for it, so record_count is not kept.
                            allCustomInfoListLiveData.value = it.responseData
                        }

                    }
                } else {
                    // A non-1 response code surfaces only as a toast; observers receive no new
                    // value.
                    ToastUtils.s(appContext, it.responseMsg)
                }

            },
            error = {
                ToastUtils.s(appContext, it.errorMsg)

            })
    }

    /**
     * 加载更多客户列表数据
     */
    fun getMoreCustomList(customType: Int, keyword: String, currentPage: Int) {
        // Same request as getCustomList, but responseCode is not checked here, so responseData is
        // posted whatever code the server returned.
        requestNoCheck(
            block = { model.getCustomList(customType, keyword, currentPage, 16) },
            success = {
                when (customType) {
                    1 -> {
                        moreCustomInfoListLiveData.value = it.responseData
                    }
                    2 -> {
                        moreVipCustomInfoListLiveData.value = it.responseData
                    }
                    else -> {
                        moreAllCustomInfoListLiveData.value = it.responseData
                    }

                }
            },
            error = {
                ToastUtils.s(appContext, it.errorMsg)
            })
    }


    /**
     * 删除客户
     */
    fun deleteCustomer(deleteCustomerInfoList: List<DeleteCustomerInfo>) {
        // Writes into editCustomerResultLiveData, the same LiveData used by setToVip and
        // setToNormalCustomer, so an observer cannot tell which edit produced a given state.
        request(
            block = { model.deleteCustomer(deleteCustomerInfoList) },
            result = editCustomerResultLiveData
        )
    }


    /**
     * 设置为Vip客户
     */
    fun setToVip(checkedCustomerInfoList: List<DeleteCustomerInfo>) {
        request(
            block = { model.setToVip(checkedCustomerInfoList) },
            result = editCustomerResultLiveData
        )
    }

    /**
     * 取消VIP状态
     */
    fun setToNormalCustomer(checkedCustomerInfoList: List<DeleteCustomerInfo>) {
        // Follows the setToVip pattern with the model's normal-customer call and takes the same
        // DeleteCustomerInfo items.
        request(
            block = { model.setToNormalCustomer(checkedCustomerInfoList) },
            result = editCustomerResultLiveData
        )
    }


}
