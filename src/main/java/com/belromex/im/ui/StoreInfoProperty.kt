/*
 * Exposes IMChatActivity.storeInfo as a bound mutable property reference, with its name, JVM
 * getter signature and owner class. get and set go straight through to the activity passed in. set
 * casts its argument, so a value that is neither StoreInfo nor null throws ClassCastException.
 */
package com.belromex.im.ui

import com.belromex.common.bean.StoreInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

private class StoreInfoProperty(
        activity: IMChatActivity
) : MutablePropertyReference0(activity) {
    override fun getName() = "storeInfo"
    override fun getSignature() = "getStoreInfo()Lcom/belromex/common/bean/StoreInfo;"
    override fun getOwner(): KDeclarationContainer = IMChatActivity::class

    override fun get() = (this.receiver as IMChatActivity).storeInfo

    override fun set(value: Any?) {
        (this.receiver as IMChatActivity).storeInfo = value as StoreInfo?
    }
}
