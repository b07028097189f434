/*
 * Watches hot product results and hands each ResultState to the fragment's parseState with a list
 * callback and an AppException callback, both built around this observer so they can reach owner.
 */
package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.shome.bean.HotProductInfo

/**
 * @Des     : 热销产品
 **/
internal class HotProductInfoObserver(val owner: SupplierHomeFragment) :
    Observer<ResultState<List<HotProductInfo>>> {
    override fun onChanged(value: ResultState<List<HotProductInfo>>) {
        owner.parseState(
            value,
            HotProductInfoCallback(this),
            HotProductInfoErrorCallback(this)
        )
    }
}
