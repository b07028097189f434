/*
 * Bound mutable reference to storeInfo on one IMChatActivity: get reads the receiver's value, and
 * set assigns a new one after casting to the non-null StoreInfo, so null throws.
 */
package com.belromex.im.ui

import com.belromex.common.bean.StoreInfo

internal class IMChatActivity_createActionMenu_1_onSelectProductClick_2(receiver: com.belromex.im.ui.IMChatActivity) :    kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, com.belromex.im.ui.IMChatActivity::class.java, "storeInfo", "getStoreInfo()Lcom/belromex/common/bean/StoreInfo;", 0) {

    open override fun get(): kotlin.Any? {
         return (receiver as IMChatActivity).storeInfo
    }

    open override fun set(value: kotlin.Any?) {
        (receiver as IMChatActivity).storeInfo = value as StoreInfo
    }
}
