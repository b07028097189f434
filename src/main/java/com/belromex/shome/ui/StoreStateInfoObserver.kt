/*
 * Observes store statistics results and hands each to parseState with a StoreStateInfoCallback
 * that fills the statistics views.
 */
package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.StoreStateInfo

/**
 * @Des     : 店铺数据统计
 **/
internal class StoreStateInfoObserver(val owner: SupplierHomeFragment) :
    Observer<ResultState<List<StoreStateInfo>>> {
    override fun onChanged(value: ResultState<List<StoreStateInfo>>) {
        owner.parseState(value, StoreStateInfoCallback(this))
    }
}
