/*
 * Reacts to the IM SDK forcing this account offline by clearing the saved login data and opening
 * the login page chosen by the user type given at construction. On Android 6.0 and later it
 * navigates at once only when the app may draw overlays; otherwise onForceOffline just sets
 * isKickOut, and gotoLogin has to be called from elsewhere.
 */
package com.belromex.common.listener

import android.content.Intent
import android.os.Build
import android.provider.Settings

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.belromex.base.base.appContext
import com.belromex.common.utils.MmkvHelper

import timber.log.Timber

class IMKickOutEventListener(var userType: Int) : IMEventListener() {
    /**
     * Set to true only when an offline event arrives without overlay permission; nothing in this
     * class resets it.
     */
    var isKickOut = false

    override fun onForceOffline() {
        super.onForceOffline()
        Timber.d("IM被挤下线")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有悬浮窗权限时直接跳转登录，没有的话先记录被踢下线状态
            if (Settings.canDrawOverlays(appContext)) {
                gotoLogin()
            } else {
                isKickOut = true
            }
        } else {
            gotoLogin()
        }
    }

    /**
     * 退出登录
     */
    fun gotoLogin() {
        if (userType == 1) {
            //B端
            MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("storeInfo", "userId", "userInfo"))
            // NEW_TASK is added because navigation() here gets no activity to start from, and the
            // login page is asked to show the kick-out dialog.
            ARouter.getInstance()
                .build("/bLogin/login")
                .withBoolean("show_kick_out_dialog", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        } else {
            //S端
            MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("storeInfo", "userId", "userInfo"))
            ARouter.getInstance()
                .build("/sLogin/login")
                .withBoolean("show_kick_out_dialog", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
    }
}
