/*
 * Reads and writes userInfo on the bound IMChatActivity receiver through get and set; because set
 * casts to the non-null CustomInfo, passing null or another type throws.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo

internal class IMChatActivity_createActionMenu_1_onNewOrder_2(receiver: com.belromex.im.ui.IMChatActivity) :    kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, com.belromex.im.ui.IMChatActivity::class.java, "userInfo", "getUserInfo()Lcom/belromex/common/bean/CustomInfo;", 0) {

    open override fun get(): kotlin.Any? {
         return (receiver as IMChatActivity).userInfo
    }

    open override fun set(value: kotlin.Any?) {
        (receiver as IMChatActivity).userInfo = value as CustomInfo
    }
}
