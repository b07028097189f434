/*
 * Saves the store-address list, then requests store numbers for the first floor of the first
 * building of the first address; an empty list at any of these levels throws
 * IndexOutOfBoundsException.
 */
package com.belromex.login.ui.supplier

import com.belromex.login.bean.StoreAddressInfo

class SAuthActivityStoreAddressHandler(private val observer: StoreAddressInfoObserver) : (List<StoreAddressInfo>) -> Unit {
    override fun invoke(p: List<StoreAddressInfo>) {
        observer.activity.storeAddressInfoList = p
        //获取首个档位店铺信息
        observer.activity.mViewModel.getStoreNumList(p[0].build_list[0].floor_list[0].floor_id)
    }
}
