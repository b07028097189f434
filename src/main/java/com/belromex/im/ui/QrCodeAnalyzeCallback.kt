/*
 * Receives the result of scanning a picked image for a QR code before it is sent to chat. If a
 * code is found, the image is rejected with a toast and only the decoded text is logged. If none
 * is found, the image at media's path is sent through the chat layout.
 */
package com.belromex.im.ui

import android.graphics.Bitmap
import com.apkfuns.logutils.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.belromex.base.util.CodeUtils
import com.belromex.im.R

internal class QrCodeAnalyzeCallback(
        private val media: LocalMedia?,
        private val activity: IMChatActivity
): CodeUtils.AnalyzeCallback {
    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String) {
        ToastUtil.toastLongMessage("图片中不能包含二维码")
        LogUtils.i(result)
    }

    override fun onAnalyzeFailed() {
        LogUtils.i("解析失败")
        val chatLayout = activity.findViewById<ChatLayout>(R.id.imc_chat_layout)
        // media must be non-null here. The false argument is passed unchanged to
        // ChatLayout.sendMessage.
        chatLayout.sendMessage(activity.buildImagePathMessage(media!!.path), false)
    }
}
