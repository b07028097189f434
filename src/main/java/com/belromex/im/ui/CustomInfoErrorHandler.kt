/*
 * When loading the user info fails, calls the activity's createActionMenu without passing a user
 * type.
 */
package com.belromex.im.ui

import com.belromex.base.network.AppException

class CustomInfoErrorHandler(private val activity: IMChatActivity): (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.createActionMenu()
    }
}
