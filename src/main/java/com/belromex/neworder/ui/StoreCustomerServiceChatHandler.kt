/*
 * Opens the chat screen through ARouter for a fetched customer-service id. It passes a ChatInfo
 * carrying that id, plus the activity's shopId converted to a string.
 */
package com.belromex.neworder.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class StoreCustomerServiceChatHandler(private val parent:StoreCustomerServiceIdObserver) : (String) -> Unit {
    override fun invoke(it: String) {
        // An empty id opens nothing and shows no message.
        if (it.isNotEmpty()){
            val info=ChatInfo()
            info.id=it
            ARouter.getInstance()
                .build("/IMModule/chatView")
                .withSerializable("chatInfo",info)
                .withString("shopId",parent.activity.shopId.toString())
                .navigation()
        }
    }
}
