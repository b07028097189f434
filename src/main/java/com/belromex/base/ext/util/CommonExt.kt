/*
 * Small Context and View helpers for pixel sizes, clipboard, system services, JSON and the version
 * name. Several are mirrored by plain functions whose JvmName ends in Of, because an extension and
 * a same-named function taking the receiver as a parameter would compile to one static signature.
 */
package com.belromex.base.ext.util

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson

/**
 * dp 转 px
 */
fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Uses the same rounding through the view's context: at density 2.75, 10 dp gives 27.5 + 0.5,
 * truncated to 28 px.
 */
fun View.dp2px(dpValue: Int): Int = context.dp2px(dpValue)

@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Int): Int = context.dp2px(dpValue)

/**
 * 屏幕宽度（px）
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

/**
 * 复制文字到剪贴板
 */
fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
        ?.setPrimaryClip(ClipData.newPlainText("text", text))
}

/**
 * Like the extension, this does nothing when no clipboard service is returned.
 */
@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, text: String) = context.copyToClipboard(text)

/**
 * 输入法管理
 */
fun Context.getInputMethodManager(): InputMethodManager? =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

@get:JvmName("inputMethodManager")
val Context.inputMethodManager: InputMethodManager?
    get() = getInputMethodManager()

@JvmName("getInputMethodManagerOf")
fun getInputMethodManager(context: Context): InputMethodManager? = context.getInputMethodManager()

/**
 * 通知管理
 */
fun Context.getNotificationManager(): NotificationManager? =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

/**
 * 转成 JSON 字符串
 */
fun Any?.toJson(): String = Gson().toJson(this)

/**
 * A new Gson is built on each call; a null value gives the text null.
 */
@JvmName("toJsonOf")
fun toJson(any: Any?): String = any.toJson()

/**
 * 版本名
 */
fun Context.getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

@JvmName("getVersionNameOf")
fun getVersionName(context: Context): String = context.getVersionName()
