/*
 * Routes each send-message ResultState through parseState, supplying SendMessageHandler for the
 * String result and SendMessageErrorHandler for an AppException.
 */
package com.belromex.im.ui

import androidx.lifecycle.Observer
import com.belromex.base.ext.parseState
import com.belromex.base.state.ResultState

/**
 * 发送消息推送
 */
class SendMessageObserver(private val activity: IMChatActivity) : Observer<ResultState<String>> {

    override fun onChanged(state: ResultState<String>) {
        activity.parseState(
            state,
            SendMessageHandler(activity),
            SendMessageErrorHandler(activity)
        )
    }

}
