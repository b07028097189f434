/*
 * Provides get and set access to the activity's userInfo, along with the property name, owning
 * class and getter signature that identify it as a reference.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.reflect.KDeclarationContainer

class OnUserIconClickUserInfoRef(private val activity: IMChatActivity) {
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
     * Identifies getUserInfo returning CustomInfo, which matches the name given by getName.
     */
    fun getSignature(): String {
        return "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    }
}
