/*
 * Binds to one IMChatActivity and reads or writes its storeInfo through get and set; set casts to
 * the non-null StoreInfo type, so a null or mismatched value throws.
 */
package com.belromex.im.ui

import com.belromex.common.bean.StoreInfo

internal class IMChatActivity_createActionMenu_1_onHistoryOrder_2(receiver: com.belromex.im.ui.IMChatActivity) :    kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, com.belromex.im.ui.IMChatActivity::class.java, "storeInfo", "getStoreInfo()Lcom/belromex/common/bean/StoreInfo;", 0) {

    open override fun get(): kotlin.Any? {
         return (receiver as IMChatActivity).storeInfo
    }

    open override fun set(value: kotlin.Any?) {
        (receiver as IMChatActivity).storeInfo = value as StoreInfo
    }
}
