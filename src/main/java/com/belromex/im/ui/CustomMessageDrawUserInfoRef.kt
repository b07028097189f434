/*
 * Exposes the activity's userInfo property as a reference object: get and set read and write it
 * directly, and the name, owner class and signature describe that property.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.reflect.KDeclarationContainer

class CustomMessageDrawUserInfoRef(private val activity: IMChatActivity) {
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
     * Names the getter getUserInfo returning CustomInfo, which matches the property given by
     * getName.
     */
    fun getSignature(): String {
        return "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    }
}
