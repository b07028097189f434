/*
 * Passes each product ResultState to parseState with a new ProductInfoHandler. Unlike the
 * user-info and send-message observers, it supplies no error callback.
 */
package com.belromex.im.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.ProductInfo

/**
 * 获取商品数据
 */
class ProductInfoObserver(private val activity: IMChatActivity) : Observer<ResultState<ProductInfo>> {

    override fun onChanged(state: ResultState<ProductInfo>) {
        activity.parseState(
            state,
            ProductInfoHandler(activity)
        )
    }
}
