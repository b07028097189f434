/*
 * When the send-message request fails, shows the exception's errorMsg as a toast through
 * ToastUtils.
 */
package com.belromex.im.ui

import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.network.AppException

class SendMessageErrorHandler(private val activity: IMChatActivity) : (AppException) -> Unit {
    override fun invoke(ex: AppException) {
        ToastUtils.s(activity, ex.errorMsg)
    }
}
