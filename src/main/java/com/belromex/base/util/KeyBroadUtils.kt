/*
 * Both methods go through InputMethodManager and silently skip the call when that service is
 * absent.
 */
package com.belromex.base.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘
 */
object KeyBroadUtils {

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view's window token still lets the keyboard be hidden.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * view 取得焦点并弹出软键盘
     */
    fun showSoftInput(context: Context, view: View) {
        // Both focus flags are set first so requestFocus can succeed on views that are not
        // focusable by default.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
