/*
 * Exposes IMChatActivity.userInfo as a bound mutable property reference, with its name, JVM getter
 * signature and owner class. get and set go straight through to the activity passed in. set casts
 * its argument, so a value that is neither CustomInfo nor null throws ClassCastException.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

private class UserInfoProperty(
        activity: IMChatActivity
) : MutablePropertyReference0(activity) {
    override fun getName() = "userInfo"
    override fun getSignature() = "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    override fun getOwner(): KDeclarationContainer = IMChatActivity::class

    override fun get() = (this.receiver as IMChatActivity).userInfo

    override fun set(value: Any?) {
        (this.receiver as IMChatActivity).userInfo = value as CustomInfo?
    }
}
