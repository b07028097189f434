/*
 * Hands each user-info ResultState to the activity's parseState together with a new
 * CustomInfoHandler and a new CustomInfoErrorHandler, so every change creates fresh handler
 * objects.
 */
package com.belromex.im.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState
import com.belromex.common.bean.CustomInfo

/**
 * 获取用户角色 数据
 */
class CustomInfoObserver(private val activity: IMChatActivity) : Observer<ResultState<CustomInfo>>  {

    override fun onChanged(state: ResultState<CustomInfo>) {
        activity.parseState(
            state,
            CustomInfoHandler(activity),
            CustomInfoErrorHandler(activity)
        )
    }
}
