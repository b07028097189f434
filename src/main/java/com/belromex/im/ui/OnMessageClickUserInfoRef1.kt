/*
 * Gives reference-style access to the activity's userInfo: get and set go straight to the
 * activity, and the remaining methods describe the property as a member of IMChatActivity.
 */
package com.belromex.im.ui

import com.belromex.common.bean.CustomInfo
import kotlin.reflect.KDeclarationContainer

class OnMessageClickUserInfoRef1(private val activity: IMChatActivity) {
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
     * Identifies the userInfo getter by its JVM name and CustomInfo return type.
     */
    fun getSignature(): String {
        return "getUserInfo()Lcom/belromex/common/bean/CustomInfo;"
    }
}
