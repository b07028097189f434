/*
 * Observes store advert results and passes each to parseState with only a success callback and no
 * error callback.
 */
package com.belromex.shome.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.res.bean.BannerBean

/**
 * @Des     : 店铺轮播图
 **/
internal class ShopAdvertObserver(val owner: SupplierHomeFragment) :
    Observer<ResultState<List<BannerBean>>> {
    override fun onChanged(value: ResultState<List<BannerBean>>) {
        owner.parseState(value, ShopAdvertCallback(this))
    }
}
