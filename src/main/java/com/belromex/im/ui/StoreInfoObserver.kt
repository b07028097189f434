/*
 * Feeds each store ResultState into parseState with a new StoreInfoHandler and no error callback,
 * so this class does nothing itself on a failed load.
 */
package com.belromex.im.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.StoreInfo

/**
 * 获取店铺数据
 */
class StoreInfoObserver(private val activity: IMChatActivity) : Observer<ResultState<StoreInfo>>  {

    override fun onChanged(state: ResultState<StoreInfo>) {
        activity.parseState(
            state,
            StoreInfoHandler(activity)
        )
    }
}
