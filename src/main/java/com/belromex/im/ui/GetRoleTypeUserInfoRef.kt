/*
 * Wraps IMChatActivity.userInfo as a property reference, with direct get and set access plus the
 * property's name, owner class and getter signature.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.reflect.KDeclarationContainer

class GetRoleTypeUserInfoRef(private val activity: IMChatActivity) {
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
     * Describes getUserInfo, which takes no arguments and returns CustomInfo.
     */
    fun getSignature(): String {
        return "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    }
}
