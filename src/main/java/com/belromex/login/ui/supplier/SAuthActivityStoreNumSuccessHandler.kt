/*
 * Success callback for the store-number request; it replaces the activity's list first, then
 * refreshes the address picker in place if it is showing, or opens it otherwise.
 */
package com.belromex.login.ui.supplier

import com.belromex.login.bean.StoreNumInfo

class SAuthActivityStoreNumSuccessHandler(private val observer: StoreNumInfoObserver): (List<StoreNumInfo>) -> Unit{
    override fun invoke(p: List<StoreNumInfo>) {
        observer.activity.storeNumInfoList = p
        //如果已经显示过店铺位置的选择弹窗，那么则刷新店铺号码的选择
        if (observer.activity.storeAddressInfoOptions?.isShowing == true) {
            observer.activity.storeAddressInfoOptions?.setSelectOptions(observer.activity.currentOption1, observer.activity.currentOption2, observer.activity.currentOption3, observer.activity.currentOption4)
            // Rebuilds the four linked columns from the selected indexes, e.g. currentOption1 = 2
            // and currentOption2 = 0 give the floors of address 2's first building, with p as the
            // numbers.
            observer.activity.storeAddressInfoOptions?.setNPicker(observer.activity.storeAddressInfoList, observer.activity.storeAddressInfoList[observer.activity.currentOption1].build_list, observer.activity.storeAddressInfoList[observer.activity.currentOption1].build_list[observer.activity.currentOption2].floor_list, p)
        } else {
            observer.activity.showStoreAddressPicker()
        }
    }
}
