/*
 * Receives the callbacks of the heytap push SDK. Only onRegister acts: it stores the registration
 * ID in ThirdPushTokenMgr and then calls setPushTokenToTIM. The other callbacks only log.
 * createNotificationChannel registers the high-importance offline-message channel, with an ID
 * chosen by app type.
 */
package com.belromex.common.thirdpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.heytap.msp.push.callback.ICallBackResultService
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import timber.log.Timber

class OPPOPushImpl : ICallBackResultService {

    // 注册返回
    override fun onRegister(responseCode: Int, registerID: String) {
        Timber.i("onRegister responseCode: $responseCode registerID: $registerID")
        // The ID is stored whatever responseCode says, because the code is never checked.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID)
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
    }

    // 注销返回
    override fun onUnRegister(responseCode: Int) {
        Timber.i("onUnRegister responseCode: $responseCode")
    }

    // 设置推送时间返回
    override fun onSetPushTime(responseCode: Int, s: String) {
        Timber.i("onSetPushTime responseCode: $responseCode s: $s")
    }

    // 获取PUSH状态返回
    override fun onGetPushStatus(responseCode: Int, status: Int) {
        Timber.i("onGetPushStatus responseCode: $responseCode status: $status")
    }

    // 获取通知栏状态返回
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        Timber.i("onGetNotificationStatus responseCode: $responseCode status: $status")
    }

    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from Android 8.0, so older devices skip this method
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            var channelId = ""
            // Checks run in order, so an app that passes isCompleteApp gets the common ID even if
            // it also passes later checks. If no check matches, the ID stays empty.
            if (isCompleteApp(context)) {
                channelId = "yijianghu_offline_common_msg"
            } else if (isBuyerApp(context)) {
                channelId = "yijianghu_offline_buyer_common_msg"
            } else if (isSupplierApp(context)) {
                channelId = "yijianghu_offline_supplier_common_msg"
            } else if (isMaterialApp(context)) {
                channelId = "yijianghu_offline_material_common_msg"
            }
            val channelName = "离线通道"
            val channelDescription = "离线消息通知"
            // High importance lets messages on this channel show as heads-up notifications.
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
            }

            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)

            // A repeated call with an existing ID creates no duplicate. It updates the name and
            // description of the channel that is already there.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
