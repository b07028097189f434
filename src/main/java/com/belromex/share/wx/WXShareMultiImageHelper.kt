/*
 * Shares bitmaps as JPEG files to share screens of the app with package com.tencent.mm. Each
 * public share call first checks that the app is installed, showing a toast and stopping if it is
 * not. shareIntent then writes every bitmap into a cache subfolder, turns each file into a
 * FileProvider content URI, and wraps the URIs in an ACTION_SEND_MULTIPLE intent with an explicit
 * component. The files stay on disk until clearTmpFile removes the folder.
 */
package com.belromex.share.wx

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.belromex.share.wx.utils.WXDetectUtil
import java.io.File
import java.io.FileOutputStream

/**
 * 微信多图分享：图片存入临时目录，经 FileProvider 授权给微信的分享界面（好友 ShareImgUI，朋友圈 ShareToTimeLineUI）；
 * 未安装微信时只提示
 */
object WXShareMultiImageHelper {

    private const val TMP_DIR = "wx_share_tmp"

    /** 分享给好友 */
    fun shareToSession(activity: Activity, bitmaps: Array<Bitmap>, text: String) {
        if (!checkInstalled(activity)) return
        val intent = shareIntent(activity, bitmaps, "com.tencent.mm.ui.tools.ShareImgUI")
        intent.putExtra("Kdescription", text)
        activity.startActivity(intent)
    }

    /** 分享到朋友圈 */
    fun shareToTimeline(activity: Activity, bitmaps: Array<Bitmap>, options: Options) {
        // ShareInfo is updated before the install check, so it receives these options and counts
        // even when sharing stops at the toast.
        ShareInfo.options = options
        ShareInfo.setImageCount(bitmaps.size, bitmaps.size)
        if (!checkInstalled(activity)) return
        val intent = shareIntent(activity, bitmaps, "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        if (ShareInfo.hasText()) intent.putExtra("Kdescription", options.text)
        activity.startActivity(intent)
    }

    /** 删除分享时写下的临时图片 */
    fun clearTmpFile(context: Context) {
        // Deletes the folder itself too, and shareIntent recreates it with mkdirs on the next
        // share.
        File(context.cacheDir, TMP_DIR).deleteRecursively()
    }

    private fun checkInstalled(activity: Activity): Boolean {
        if (WXDetectUtil.isWXInstalled(activity)) return true
        Toast.makeText(activity, "您还没有安装微信", Toast.LENGTH_SHORT).show()
        return false
    }

    private fun shareIntent(context: Context, bitmaps: Array<Bitmap>, ui: String): Intent {
        val dir = File(context.cacheDir, TMP_DIR).apply { mkdirs() }
        val uris = ArrayList<Uri>()
        bitmaps.forEachIndexed { i, bitmap ->
            val file = File(dir, "share_${System.currentTimeMillis()}_$i.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The authority is the package name plus .wxshare and must match a declared
            // FileProvider, or getUriForFile throws.
            uris.add(FileProvider.getUriForFile(context, "${context.packageName}.wxshare", file))
        }
        return Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            component = ComponentName("com.tencent.mm", ui)
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The read grant lets the receiving app open the content URIs listed in EXTRA_STREAM.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
