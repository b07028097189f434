/*
 * On a successful send result, posts a fixed text message into the chat layout and ignores the
 * returned id string.
 */
package com.belromex.im.ui

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.belromex.im.R

class SendMessageHandler(private val activity: IMChatActivity) : (String) -> Unit {
    override fun invoke(id: String) {
        // Looks up the ChatLayout by view id on each call, so the layout must be inflated before a
        // result arrives.
        activity.findViewById<ChatLayout>(R.id.imc_chat_layout).let {
            it.sendMessage(MessageInfoUtil.buildTextMessage("您已成功升级为本店至尊客户，可享受至尊商品浏览权限！"),false)
        }
    }
}
