/*
 * Applies a loaded CustomInfo to the chat screen by storing it on the activity, showing a name in
 * the title view unless the chat id is "88", and then building the action menu from user_type.
 */
package com.belromex.im.ui

import android.widget.TextView
import com.belromex.common.bean.CustomInfo
import com.belromex.im.R

class CustomInfoHandler(private val activity: IMChatActivity) : (CustomInfo) -> Unit {
    override fun invoke(userInfo: CustomInfo) {
        activity.userInfo = userInfo
        if (activity.chatInfo.id != "88") {
            // The nickName fallback is used only when showName is exactly the empty string, so a
            // showName made only of spaces is still shown.
            activity.findViewById<TextView>(R.id.imc_txt_name).text =
                if (userInfo.showName == "") userInfo.nickName else userInfo.showName
        }
        activity.createActionMenu(userInfo.user_type)
    }
}
