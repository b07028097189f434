/*
 * Lets code read and replace the activity's userInfo through get and set, and reports the
 * property's name, its owner IMChatActivity and its getter signature.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.reflect.KDeclarationContainer

class OnMessageClickUserInfoRef2(private val activity: IMChatActivity) {
    fun get(): CustomInfo {
        return activity.userInfo
    }

    fun set(value: CustomInfo) {
        activity.userInfo = value
    }

    fun getName(): String {
        return "userInfo"
    }

    fun getOwner(): KDeclarationContainer {
        return IMChatActivity::class
    }

    /**
     * Describes the getter getUserInfo, which takes no arguments and returns CustomInfo.
     */
    fun getSignature(): String {
        return "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    }
}
