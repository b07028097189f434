/*
 * Observes store notice results and hands each one to parseState with a StoreNoticeInfoCallback
 * that receives the notice list.
 */
package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.StoreNoticeInfo

/**
 * @Des     : 公告
 **/
internal class StoreNoticeInfoObserver(val owner: SupplierHomeFragment) :
    Observer<ResultState<List<StoreNoticeInfo>>> {
    override fun onChanged(value: ResultState<List<StoreNoticeInfo>>) {
        owner.parseState(value, StoreNoticeInfoCallback(this))
    }
}
