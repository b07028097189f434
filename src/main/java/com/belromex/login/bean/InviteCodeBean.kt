/*
 * Pairs an invite-code check outcome with a View and shop name.
 */
package com.belromex.login.bean

import android.view.View

data class InviteCodeBean(
    var success: Boolean,
    var view: View,
    var shopName: String
)
